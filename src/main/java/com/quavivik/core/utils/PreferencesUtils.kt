/*
 * Holds app settings in a SharedPreferences instance that initialize must supply before any
 * property is read or written; until then every accessor throws IllegalStateException through
 * getPreferences. Each property maps to one key and reads it with a built-in default. Each write
 * opens its own editor and commits it with apply, so the change is visible in memory at once and
 * reaches disk asynchronously. Unit settings are kept as a type name string plus a separate
 * position int. On first launch initialize records the launch time and applies country-based unit
 * defaults. On a later launch without the upgraded flag it clears everything except theme mode,
 * nearest count and launch time, then applies the defaults again.
 */
package com.quavivik.core.utils

import android.content.SharedPreferences
import com.quavivik.core.model.DistanceUnit
import com.quavivik.core.model.HeightUnit
import com.quavivik.core.model.PressureUnit
import com.quavivik.core.model.RateAppFunctionalityState
import com.quavivik.core.model.SpeedUnit
import com.quavivik.core.model.TemperatureUnit
import com.quavivik.core.model.WeatherSource

@Suppress("StaticFieldLeak")
object PreferencesUtils {

    /**
     * Null until initialize assigns it, and read only through getPreferences, so initialize must
     * run before any other member is used.
     */
    private var preferences: SharedPreferences? = null

    var timeFormat: Boolean
        get() = getPreferences().getBoolean("time_format", true)
        set(timeFormat) {
            getPreferences().edit().putBoolean("time_format", timeFormat).apply()
        }

    /**
     * The value is stored as the unit's getType string. A missing key passes Celsius's type string
     * to TemperatureUnit.from, so a fresh install reads Celsius.
     */
    var tempType: TemperatureUnit
        get() = TemperatureUnit.from(getPreferences().getString("temp_name", null) ?: TemperatureUnit.Celsius.getType())
        set(temp) {
            getPreferences().edit().putString("temp_name", temp.getType()).apply()
        }

    /**
     * This is stored apart from tempType and is not derived from it; applyRegionalDefaults writes
     * position 1 together with Fahrenheit.
     */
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
     * Reads false until markWidgetFixExecuted runs. The clear in initialize's upgrade branch also
     * returns it to false.
     */
    val isWidgetFixExecuted: Boolean
        get() = getPreferences().getBoolean("widget_fix_executed", false)

    var speedPosition: Int
        get() = getPreferences().getInt("speed_position", 0)
        set(value) {
            getPreferences().edit().putInt("speed_position", value).apply()
        }

    /**
     * Reads Kilometer until a value is set. In the US, LR and MM applyRegionalDefaults sets it to
     * Mile.
     */
    var distanceType: DistanceUnit
        get() = DistanceUnit.from(getPreferences().getString("distance_name", null) ?: DistanceUnit.Kilometer.getType())
        set(distance) {
            getPreferences().edit().putString("distance_name", distance.getType()).apply()
        }

    var heightType: HeightUnit
        get() = HeightUnit.from(getPreferences().getString("height_name", null) ?: HeightUnit.Meter.getType())
        set(height) {
            getPreferences().edit().putString("height_name", height.getType()).apply()
        }

    /**
     * applyRegionalDefaults never changes pressure, so it reads HPA in every country unless set
     * explicitly.
     */
    var pressureType: PressureUnit
        get() = PressureUnit.from(getPreferences().getString("pressure_name", null) ?: PressureUnit.HPA.getType())
        set(pressure) {
            getPreferences().edit().putString("pressure_name", pressure.getType()).apply()
        }

    var speedType: SpeedUnit
        get() = SpeedUnit.from(getPreferences().getString("speed_name", null) ?: SpeedUnit.MeterPerSec.getType())
        set(speed) {
            getPreferences().edit().putString("speed_name", speed.getType()).apply()
        }

    var source: WeatherSource
        get() {
            // Both the getString default and the elvis resolve to Sg, so an unset key reads as
            // WeatherSource.Sg.
            val value = getPreferences().getString("source_name", WeatherSource.Sg.stringValue) ?: WeatherSource.Sg.stringValue
            // Unlike the unit getters, there is no fallback here. A stored name missing from
            // WeatherSource.allValues throws NoSuchElementException.
            return WeatherSource.allValues.first { it.stringValue == value }
        }
        set(source) {
            getPreferences().edit().putString("source_name", source.stringValue).apply()
        }

    var sourcePosition: Int
        get() = getPreferences().getInt("source_position", 0)
        set(value) {
            getPreferences().edit().putInt("source_position", value).apply()
        }

    var fcmToken: String
        get() = getPreferences().getString("fcm_token", "") ?: ""
        set(token) {
            getPreferences().edit().putString("fcm_token", token).apply()
        }

    /**
     * This is nullable because getString returns String?. Setting null removes the key in
     * SharedPreferences, so the next read returns the built-in default again. The wave, weather
     * and wind groups below use the same defaults under their own keys.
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
     * Coordinates are stored as Float, which keeps about seven significant digits.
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

    /**
     * The tide, wave, weather and wind groups use independent keys, so changing one saved location
     * leaves the other three unchanged.
     */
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

    /**
     * Theme mode is one of the values initialize preserves when it resets unupgraded settings.
     */
    var modeName: String?
        get() = getPreferences().getString("mode_name", "DarkTheme")
        set(modeName) {
            getPreferences().edit().putString("mode_name", modeName).apply()
        }

    /**
     * Map style is not preserved by the upgrade reset, so it returns to its default afterwards.
     */
    var mapStyle: String?
        get() = getPreferences().getString("map_style", "aubergine_map_style")
        set(mapStyle) {
            getPreferences().edit().putString("map_style", mapStyle).apply()
        }

    /**
     * The key is spelled in capitals, unlike the other keys. The elvis keeps the property type
     * non-null.
     */
    var datum: String
        get() = getPreferences().getString("DATUM", "MSL") ?: "MSL"
        set(datum) {
            getPreferences().edit().putString("DATUM", datum).apply()
        }

    var rateCount: Long
        get() = getPreferences().getLong("rate_count", 0L)
        set(rateCount) {
            getPreferences().edit().putLong("rate_count", rateCount).apply()
        }

    /**
     * Only initialize writes this value, as System.currentTimeMillis() in decimal text, so callers
     * must parse it to get a Long. It reads as an empty string until the first initialize.
     */
    val keyLaunchTime: String
        get() = getPreferences().getString("key_launch_time", "") ?: ""

    /**
     * Defaults to 50 and is carried over through the upgrade reset in initialize.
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
        // This must be assigned first, because every read and write below goes through
        // getPreferences.
        PreferencesUtils.preferences = preferences
        // key_launch is absent only before the first initialize, or after the data is cleared
        // outside this object, so this branch runs once per stored data set.
        if (!getPreferences().getBoolean("key_launch", false)) {
            getPreferences().edit().putBoolean("key_launch", true).apply()
            val released = System.currentTimeMillis().toString()
            getPreferences().edit().putString("key_launch_time", released).apply()
            // Regional defaults are applied only in the two setup branches, so a later change of
            // device country does not affect saved units.
            applyRegionalDefaults(country)
            // Setting the upgraded flag here keeps a fresh install out of the reset branch on its
            // next launch.
            getPreferences().edit().putBoolean("key_are_settings_upgraded", true).apply()
        } else if (!getPreferences().getBoolean("key_are_settings_upgraded", false)) {
            // Settings not yet upgraded: reset all, keeping the theme mode and nearest count
            val currentMode = modeName ?: "DarkTheme"
            // These values are copied into locals before clear, because every accessor reads the
            // live preferences, which clear empties.
            val currentNearestCount = nearestCount
            // The launch time is kept as well, so keyLaunchTime still reports the first launch
            // after the reset.
            val currentLaunchTime = keyLaunchTime
            // The clear and the following puts use separate editors. Each apply updates memory
            // immediately in call order, so the clear does not undo the later writes.
            getPreferences().edit().clear().apply()
            modeName = currentMode
            nearestCount = currentNearestCount
            // The flags are written again because clear removed them. Without them, every launch would
            // repeat this reset or the first-launch setup.
            getPreferences().edit().putBoolean("key_are_settings_upgraded", true).apply()
            getPreferences().edit().putBoolean("key_launch", true).putString("key_launch_time", currentLaunchTime).apply()
            // This runs after the clear. In US, LR and MM the unit keys get the imperial values;
            // elsewhere they stay unset and read their built-in defaults.
            applyRegionalDefaults(country)
        }
    }

    /**
     * The country is matched exactly and case-sensitively against the three codes, so "us" matches
     * nothing. Any other country writes nothing.
     */
    private fun applyRegionalDefaults(country: String) {
        // Unit defaults for the US, Liberia and Myanmar
        if (country in listOf("US", "LR", "MM")) {
            // Each setter below commits its own editor, giving eight separate applies. Every unit
            // type is paired with position 1.
            speedType = SpeedUnit.MilePerHour
            speedPosition = 1
            tempPosition = 1
            tempType = TemperatureUnit.Fahrenheit
            distancePosition = 1
            distanceType = DistanceUnit.Mile
            heightType = HeightUnit.Foot
            heightPosition = 1
        }
    }

    /**
     * This and the two offline tooltip flags are one-shot markers: they read false until their
     * mark function runs, and no member here sets them back to true-to-false except the clear in
     * initialize.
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

    /**
     * Reads false until saveSubscription stores a value. The upgrade reset in initialize also
     * clears it.
     */
    val subscription: Boolean
        get() = getPreferences().getBoolean("subscription", false)

    fun saveSubscription(isSubscribed: Boolean) {
        getPreferences().edit().putBoolean("subscription", isSubscribed).apply()
    }

    val countAppOpen: Int
        get() = getPreferences().getInt("count_app_open", 0)

    /**
     * Only stores the count given. Incrementing is the caller's job: read countAppOpen, add one
     * and pass the result here.
     */
    fun saveCountAppOpen(count: Int) {
        getPreferences().edit().putInt("count_app_open", count).apply()
    }

    val countDetailOpen: Int
        get() = getPreferences().getInt("count_detail_open", 0)

    fun saveCountDetailOpen(count: Int) {
        getPreferences().edit().putInt("count_detail_open", count).apply()
    }

    val interstitialCount: Int
        get() = getPreferences().getInt("interstitial_count", 0)

    /**
     * Null until saveApplicationInstallVersion runs, and null again after the upgrade reset clears
     * it.
     */
    val applicationInstallVersion: String?
        get() = getPreferences().getString("application_install_version", null)

    fun saveApplicationInstallVersion(version: String) {
        getPreferences().edit().putString("application_install_version", version).apply()
    }

    /**
     * Days the rate-app prompt stays off, counted from rateAppDisabledPeriodStart; 0 when unset.
     */
    val rateAppDisabledPeriod: Int
        get() = getPreferences().getInt("rate_app_disabled_period", 0)

    fun saveRateAppDisabledPeriod(days: Int?) {
        // The first apply is Kotlin's scope function on the Editor; the trailing apply() commits
        // it. Passing null removes the key, so the getter falls back to 0.
        getPreferences().edit().apply { if (days == null) remove("rate_app_disabled_period") else putInt("rate_app_disabled_period", days) }.apply()
    }

    val rateAppDisabledPeriodStart: Long
        get() = getPreferences().getLong("rate_app_disabled_period_start", 0L)

    fun saveRateAppDisabledPeriodStart(millis: Long?) {
        // Passing null removes the key, so rateAppDisabledPeriodStart reads 0L again.
        getPreferences().edit().apply { if (millis == null) remove("rate_app_disabled_period_start") else putLong("rate_app_disabled_period_start", millis) }.apply()
    }

    /**
     * Returns null when the key is absent or the stored string matches no enum value. Unlike
     * source, an unknown value does not throw here.
     */
    val rateAppFunctionalityState: RateAppFunctionalityState?
        get() = getPreferences().getString("rate_app_functionality_state", null)
            ?.let { value -> RateAppFunctionalityState.values().firstOrNull { it.value == value } }

    fun saveRateAppFunctionalityState(state: RateAppFunctionalityState?) {
        // A null state stores null, which SharedPreferences treats as removing the key, so the
        // getter then returns null.
        getPreferences().edit().putString("rate_app_functionality_state", state?.value).apply()
    }

    /**
     * Every member goes through this method, so any access before initialize fails immediately
     * instead of quietly returning defaults.
     */
    private fun getPreferences(): SharedPreferences {
        return checkNotNull(preferences) { "PreferencesUtils not initialized" }
    }

}
