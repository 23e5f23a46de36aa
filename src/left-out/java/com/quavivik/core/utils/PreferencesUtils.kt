package com.quavivik.core.utils

import android.content.SharedPreferences
import app.model.DistanceUnit
import app.model.ForecastActions
import app.model.LengthUnit
import app.model.PressureUnit
import app.model.SpeedUnit
import app.model.UnitSettings

@Suppress("StaticFieldLeak")
object PreferencesUtils {

    /**
     * This is null until initialize runs. Every accessor goes through getPreferences, which throws
     * before then.
     */
    private var preferences: SharedPreferences? = null

    /**
     * Defaults to true when the key was never written.
     */
    var timeFormat: Boolean
        get() = getPreferences().getBoolean("time_format", true)
        set(timeFormat) {
            getPreferences().edit().putBoolean("time_format", timeFormat).apply()
        }

    var temp: ForecastActions
        get() {
            // The unit is stored by subtype2. Any unrecognised string, including one left after a
            // subtype2 rename, reads back as Fahrenheit.
            val value = getPreferences().getString("temp_name", ForecastActions.Fahrenheit.subtype2) ?: ForecastActions.Fahrenheit.subtype2
            return when (value) {
                ForecastActions.Celsius.subtype2 -> ForecastActions.Celsius
                ForecastActions.Kelvin.subtype2 -> ForecastActions.Kelvin
                else -> ForecastActions.Fahrenheit
            }
        }
        set(temp) {
            getPreferences().edit().putString("temp_name", temp.subtype2).apply()
        }

    var tempPosition: Int
        get() = getPreferences().getInt("temp_position", 0)
        set(value) {
            getPreferences().edit().putInt("temp_position", value).apply()
        }

    var textSize: Float
        get() = getPreferences().getFloat("text_size", 1f)
        set(value) {
            getPreferences().edit().putFloat("text_size", value).apply()
        }

    var heightPosition: Int
        get() = getPreferences().getInt("height_position", 0)
        set(value) {
            getPreferences().edit().putInt("height_position", value).apply()
        }

    var distancePosition: Int
        get() = getPreferences().getInt("distance_position", 0)
        set(value) {
            getPreferences().edit().putInt("distance_position", value).apply()
        }

    var pressurePosition: Int
        get() = getPreferences().getInt("pressure_position", 0)
        set(value) {
            getPreferences().edit().putInt("pressure_position", value).apply()
        }

    /**
     * Marks that the widget fix has been executed.
     */
    fun markWidgetFixExecuted() {
        getPreferences().edit().putBoolean("widget_fix_executed", true).apply()
    }

    /**
     * Only markWidgetFixExecuted sets this. It then stays true until the settings reset in
     * initialize clears it.
     */
    val isWidgetFixExecuted: Boolean
        get() = getPreferences().getBoolean("widget_fix_executed", false)

    var speedPosition: Int
        get() = getPreferences().getInt("speed_position", 0)
        set(value) {
            getPreferences().edit().putInt("speed_position", value).apply()
        }

    var distance: DistanceUnit
        get() {
            // Unknown stored names fall back to Kilometer.
            val value = getPreferences().getString("distance_name", DistanceUnit.Kilometer.subtype2) ?: DistanceUnit.Kilometer.subtype2
            return when (value) {
                DistanceUnit.Mile.subtype2 -> DistanceUnit.Mile
                DistanceUnit.NauticalMile.subtype2 -> DistanceUnit.NauticalMile
                else -> DistanceUnit.Kilometer
            }
        }
        set(distance) {
            getPreferences().edit().putString("distance_name", distance.subtype2).apply()
        }

    var height: LengthUnit
        get() {
            // Only Foot is matched; every other stored value reads as Meter.
            val value = getPreferences().getString("height_name", LengthUnit.Meter.subtype2) ?: LengthUnit.Meter.subtype2
            return when (value) {
                LengthUnit.Foot.subtype2 -> LengthUnit.Foot
                else -> LengthUnit.Meter
            }
        }
        set(height) {
            getPreferences().edit().putString("height_name", height.subtype2).apply()
        }

    var pressure: PressureUnit
        get() {
            // Unknown stored names fall back to Hectopascal.
            val value = getPreferences().getString("pressure_name", PressureUnit.Hectopascal.subtype2) ?: PressureUnit.Hectopascal.subtype2
            return when (value) {
                PressureUnit.InchHg.subtype2 -> PressureUnit.InchHg
                PressureUnit.MillimeterOfMercury.subtype2 -> PressureUnit.MillimeterOfMercury
                else -> PressureUnit.Hectopascal
            }
        }
        set(pressure) {
            getPreferences().edit().putString("pressure_name", pressure.subtype2).apply()
        }

    var speed: SpeedUnit
        get() {
            // Unknown stored names fall back to MeterPerSecond.
            val value = getPreferences().getString("speed_name", SpeedUnit.MeterPerSecond.subtype2) ?: SpeedUnit.MeterPerSecond.subtype2
            return when (value) {
                SpeedUnit.MilePerHour.subtype2 -> SpeedUnit.MilePerHour
                SpeedUnit.KilometerPerHour.subtype2 -> SpeedUnit.KilometerPerHour
                SpeedUnit.Knot.subtype2 -> SpeedUnit.Knot
                else -> SpeedUnit.MeterPerSecond
            }
        }
        set(speed) {
            getPreferences().edit().putString("speed_name", speed.subtype2).apply()
        }

    var source: UnitSettings
        get() {
            val value = getPreferences().getString("source_name", UnitSettings.Sources.Default.subtype2) ?: UnitSettings.Sources.Default.subtype2
            // Unlike the unit getters, there is no fallback here. A stored name missing from
            // UnitSettings.all throws NoSuchElementException.
            return UnitSettings.all.value.first { it.subtype2 == value }
        }
        set(source) {
            getPreferences().edit().putString("source_name", source.subtype2).apply()
        }

    var sourcePosition: Int
        get() = getPreferences().getInt("source_position", 0)
        set(value) {
            getPreferences().edit().putInt("source_position", value).apply()
        }

    /**
     * Returns an empty string when no token has been saved.
     */
    var fcmToken: String
        get() = getPreferences().getString("fcm_token", "") ?: ""
        set(token) {
            getPreferences().edit().putString("fcm_token", token).apply()
        }

    /**
     * Tide, wave, weather and wind start from the same default id, name and coordinates. Each is
     * then stored under its own keys.
     */
    var tideId: String?
        get() = getPreferences().getString("tide_id", "5f7488ea0558bffc9f39e183")
        set(tideId) {
            getPreferences().edit().putString("tide_id", tideId).apply()
        }

    var tideName: String?
        get() = getPreferences().getString("tide_name", "White Water - West")
        set(name) {
            getPreferences().edit().putString("tide_name", name).apply()
        }

    /**
     * Coordinates are kept as Float, so only about seven significant digits survive.
     */
    var tideLatitude: Float
        get() = getPreferences().getFloat("tide_latitude", 25.232f)
        set(timeFormat) {
            getPreferences().edit().putFloat("tide_latitude", timeFormat).apply()
        }

    var tideLongitude: Float
        get() = getPreferences().getFloat("tide_longitude", -80.938f)
        set(timeFormat) {
            getPreferences().edit().putFloat("tide_longitude", timeFormat).apply()
        }

    var waveId: String?
        get() = getPreferences().getString("wave_id", "5f7488ea0558bffc9f39e183")
        set(waveId) {
            getPreferences().edit().putString("wave_id", waveId).apply()
        }

    var waveName: String?
        get() = getPreferences().getString("wave_name", "White Water - West")
        set(name) {
            getPreferences().edit().putString("wave_name", name).apply()
        }

    var waveLatitude: Float
        get() = getPreferences().getFloat("wave_latitude", 25.232f)
        set(waveId) {
            getPreferences().edit().putFloat("wave_latitude", waveId).apply()
        }

    var waveLongitude: Float
        get() = getPreferences().getFloat("wave_longitude", -80.938f)
        set(waveId) {
            getPreferences().edit().putFloat("wave_longitude", waveId).apply()
        }

    var weatherId: String?
        get() = getPreferences().getString("weather_id", "5f7488ea0558bffc9f39e183")
        set(waveId) {
            getPreferences().edit().putString("weather_id", waveId).apply()
        }

    var weatherName: String?
        get() = getPreferences().getString("weather_name", "White Water - West")
        set(name) {
            getPreferences().edit().putString("weather_name", name).apply()
        }

    var weatherLatitude: Float
        get() = getPreferences().getFloat("weather_latitude", 25.232f)
        set(waveId) {
            getPreferences().edit().putFloat("weather_latitude", waveId).apply()
        }

    var weatherLongitude: Float
        get() = getPreferences().getFloat("weather_longitude", -80.938f)
        set(waveId) {
            getPreferences().edit().putFloat("weather_longitude", waveId).apply()
        }

    var windId: String?
        get() = getPreferences().getString("wind_id", "5f7488ea0558bffc9f39e183")
        set(waveId) {
            getPreferences().edit().putString("wind_id", waveId).apply()
        }

    var windName: String?
        get() = getPreferences().getString("wind_name", "White Water - West")
        set(name) {
            getPreferences().edit().putString("wind_name", name).apply()
        }

    var windLatitude: Float
        get() = getPreferences().getFloat("wind_latitude", 25.232f)
        set(waveId) {
            getPreferences().edit().putFloat("wind_latitude", waveId).apply()
        }

    var windLongitude: Float
        get() = getPreferences().getFloat("wind_longitude", -80.938f)
        set(waveId) {
            getPreferences().edit().putFloat("wind_longitude", waveId).apply()
        }

    var modeName: String?
        get() = getPreferences().getString("mode_name", "DarkTheme")
        set(modeName) {
            getPreferences().edit().putString("mode_name", modeName).apply()
        }

    var mapStyle: String?
        get() = getPreferences().getString("map_style", "aubergine_map_style")
        set(mapStyle) {
            getPreferences().edit().putString("map_style", mapStyle).apply()
        }

    /**
     * Stored under the uppercase key "DATUM"; a null read becomes "MSL".
     */
    var datum: String
        get() = getPreferences().getString("DATUM", "MSL") ?: "MSL"
        set(datum) {
            getPreferences().edit().putString("DATUM", datum).apply()
        }

    /**
     * Defaults to 0 when never written.
     */
    var rateCount: Long
        get() = getPreferences().getLong("rate_count", 0L)
        set(rateCount) {
            getPreferences().edit().putLong("rate_count", rateCount).apply()
        }

    /**
     * Written once on first launch as System.currentTimeMillis() in decimal. It is empty before
     * that.
     */
    val keyLaunchTime: String
        get() = getPreferences().getString("key_launch_time", "") ?: ""

    /**
     * Defaults to 50. It is carried across the settings reset in initialize.
     */
    var nearestCount: Int
        get() = getPreferences().getInt("nearest_count", 50)
        set(nearestCount) {
            getPreferences().edit().putInt("nearest_count", nearestCount).apply()
        }

    fun initialize(
        preferences: SharedPreferences,
        country: String
    ) {
        // Must be assigned first, because every read and write below goes through getPreferences.
        PreferencesUtils.preferences = preferences
        // On first launch, record the launch time and apply the country defaults. Setting the
        // upgrade flag as well means the reset branch never runs on a fresh install.
        if (!getPreferences().getBoolean("key_launch", false)) {
            getPreferences().edit().putBoolean("key_launch", true).apply()
            val released = System.currentTimeMillis().toString()
            getPreferences().edit().putString("key_launch_time", released).apply()
            applyRegionalDefaults(country)
            getPreferences().edit().putBoolean("key_are_settings_upgraded", true).apply()
        } else if (!getPreferences().getBoolean("key_are_settings_upgraded", false)) {
            // Settings not yet upgraded: reset all, keeping the theme mode and nearest count
            val currentMode = modeName ?: "DarkTheme"
            // Both are read before clear, which would otherwise drop them back to their defaults.
            val currentNearestCount = nearestCount
            // Edits passed to apply() reach memory in call order, so the puts after this clear are
            // kept.
            getPreferences().edit().clear().apply()
            modeName = currentMode
            nearestCount = currentNearestCount
            // The flag is written again because clear removed it. Without it, every launch would
            // repeat this reset.
            getPreferences().edit().putBoolean("key_are_settings_upgraded", true).apply()
            // Country defaults are reapplied because clear erased any units chosen earlier.
            applyRegionalDefaults(country)
        }
    }

    /**
     * The country string must match these uppercase codes exactly; any other value leaves the
     * getters' defaults in place.
     */
    private fun applyRegionalDefaults(country: String) {
        // Unit defaults for the US, Liberia and Myanmar
        if (country in listOf("US", "LR", "MM")) {
            speed = SpeedUnit.MilePerHour
            speedPosition = 1
            tempPosition = 1
            temp = ForecastActions.Celsius
            distancePosition = 1
            distance = DistanceUnit.Mile
            height = LengthUnit.Foot
            heightPosition = 1
        }
    }

    /**
     * This flag starts false and is only set to true by markChangeStationTooltipSaved. Only the
     * reset in initialize clears it again.
     */
    fun getChangeStationTooltipSaved(): Boolean = getPreferences().getBoolean("change_station_tooltip_saved", false)

    fun markChangeStationTooltipSaved() {
        getPreferences().edit().putBoolean("change_station_tooltip_saved", true).apply()
    }

    val isOfflineTooltipSavedFavorite: Boolean
        get() = getPreferences().getBoolean("offline_tooltip_saved_favorite", false)

    fun markOfflineTooltipSavedFavorite() {
        getPreferences().edit().putBoolean("offline_tooltip_saved_favorite", true).apply()
    }

    val isOfflineTooltipSavedNearest: Boolean
        get() = getPreferences().getBoolean("offline_tooltip_saved_nearest", false)

    fun markOfflineTooltipSavedNearest() {
        getPreferences().edit().putBoolean("offline_tooltip_saved_nearest", true).apply()
    }

    private fun getPreferences(): SharedPreferences {
        // Throws IllegalStateException with this message when called before initialize.
        return checkNotNull(preferences) { "PreferencesUtils not initialized" }
    }

}
