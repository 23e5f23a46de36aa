/*
 * Turns one forecast `Hour` or tide `ExtremePoint` into display strings and drawable ids for
 * widgets. `currentWindWaveData` picks an hour from a list, and the getters then format its
 * fields. Each getter reads the value for the weather source currently chosen in preferences and
 * formats it with the unit type stored in `PreferencesUtils`. Missing values become either an
 * empty string or a formatted zero, depending on the getter.
 */
package com.quavivik.solromex.widgets

import android.content.Context
import com.quavivik.core.model.WeatherSource
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.TimeUtils
import com.quavivik.core.utils.WeatherConverter
import com.quavivik.domain.model.results.tide.ExtremePoint
import com.quavivik.domain.model.results.wind.Hour
import com.quavivik.local.R
import java.util.Calendar

class WidgetHelper(private val context: Context) {

    // Read on every access so a changed preference is picked up
    private val source: WeatherSource
        get() = PreferencesUtils.source

    /**
     * Returns the first entry, in list order, whose parsed time is strictly later than the current
     * moment. It returns null for an empty list or when every time is at or before now.
     */
    fun currentWindWaveData(hours: List<Hour>): Hour? {
        for (windWaveData in hours) {
            // The current time is read again on each iteration, so the comparison point moves
            // slightly during the loop.
            if (TimeUtils.convertStringToLong(windWaveData.time)
                > Calendar.getInstance().timeInMillis
            ) {
                return windWaveData
            }
        }
        return null
    }

    /**
     * Returns an empty string only when the field itself is null. A null source value still goes
     * to the converter, as a null Int.
     */
    fun getWindDirection(data: Hour): String {
        if (data.windDirection != null) {
            return WeatherConverter.degreeValueWithNumber(
                context,
                data.windDirection?.getValueBySource(source)?.second?.toInt()
            )
        }
        return ""
    }

    /**
     * Falls back to 0.0 when the field or its value for the current source is missing.
     */
    fun getWindDirectionRawValue(data: Hour): Double {
        return data.windDirection?.getValueBySource(source)?.second ?: 0.0
    }

    /**
     * A missing speed is formatted as 0.0 in the preferred speed unit, not as an empty string.
     */
    fun getWindSpeed(data: Hour): String {
        return WeatherConverter.speedValue(
            PreferencesUtils.speedType,
            data.windSpeed?.getValueBySource(source)?.second ?: 0.0
        )
    }

    fun getWindGust(data: Hour): String {
        return WeatherConverter.speedValue(
            PreferencesUtils.speedType,
            data.gust?.getValueBySource(source)?.second ?: 0.0
        )
    }

    /**
     * Unlike the speed getters, a null temperature field gives an empty string instead of a
     * formatted zero.
     */
    fun getAirTemperature(data: Hour): String {
        if (data.airTemperature != null) {
            return WeatherConverter.tempValueByCelsius(
                PreferencesUtils.tempType,
                data.airTemperature?.getValueBySource(source)?.second ?: 0.0
            )
        }
        return ""
    }

    /**
     * The value is truncated with `toInt`, so 1013.7 is passed as 1013. A missing value becomes 0.
     */
    fun getPressure(data: Hour): String {
        return WeatherConverter.pressureValue(
            PreferencesUtils.pressureType,
            data.pressure?.getValueBySource(source)?.second?.toInt() ?: 0
        )
    }

    fun getHumidity(data: Hour): String {
        // Returns an empty string if the field or its source value is missing. Otherwise the value
        // is followed by " %".
        val humidity = data.humidity?.getValueBySource(source)?.second ?: return ""
        return "" + humidity + " %"
    }

    fun getWaveDirection(data: Hour): String {
        // The direction is truncated to an Int, with 0 used when the source value is missing.
        if (data.waveDirection != null) {
            return WeatherConverter.degreeValueWithNumber(
                context,
                data.waveDirection?.getValueBySource(source)?.second?.toInt() ?: 0
            )
        }
        return ""
    }

    fun getWavePeriod(data: Hour): String {
        return WeatherConverter.formatMeasureValue(
            context,
            measure = data.wavePeriod?.getValueBySource(source)?.second ?: 0.0
        )
    }

    fun getWaveHeight(hour: Hour): String {
        // A formatted zero height is used only when `waveHeight` is null. A present field with no
        // value for the source throws at `!!`.
        return hour.waveHeight?.let {
            WeatherConverter.heightValue(
                PreferencesUtils.heightType,
                it.getValueBySource(source)!!.second
            )
        } ?: WeatherConverter.heightValue(PreferencesUtils.heightType, 0.0)
    }

    fun getSwellHeight(hour: Hour): String {
        // The fallback follows the same rule as `getWaveHeight`: zero only for a null
        // `swellHeight`.
        return hour.swellHeight?.let {
            WeatherConverter.heightValue(
                PreferencesUtils.heightType,
                it.getValueBySource(source)!!.second
            )
        } ?: WeatherConverter.heightValue(PreferencesUtils.heightType, 0.0)
    }

    fun getSwellPeriod(data: Hour): String {
        return WeatherConverter.formatMeasureValue(
            context,
            measure = data.swellPeriod?.getValueBySource(source)?.second ?: 0.0
        )
    }

    /**
     * A null tide height is shown as a formatted zero.
     */
    fun getExtremeHeight(extremePoint: ExtremePoint) = WeatherConverter.heightValue(
        PreferencesUtils.heightType,
        extremePoint.height ?: 0.0
    )

    /**
     * The branches are checked from top to bottom, and the first one that matches wins. Ids
     * outside every listed range fall to `else`, and so does a null id. Both give the same
     * drawable as 803.
     */
    fun getWeatherImage(id: Int?) = when (id) {
        in 210..212, 221 -> R.drawable.ic_thunderstorm
        in 200..202, in 230..232 -> R.drawable.ic_thunderstorm_with_rain
        in 300..302, 321 -> R.drawable.ic_drizzle
        in 310..314 -> R.drawable.ic_drizzle_rain
        in 500..504 -> R.drawable.ic_shower_rain
        511, 611, 612, 613, 615, 616 -> R.drawable.ic_freezing_rain
        in 520..522, 531 -> R.drawable.ic_shower_rain
        in 600..602 -> R.drawable.ic_snow
        in 620..622 -> R.drawable.ic_shower_snow
        701, 711, 721, 731, 741, 751, 761, 762 -> R.drawable.ic_mist
        771 -> R.drawable.ic_squalls
        781 -> R.drawable.ic_tornado
        800 -> R.drawable.ic_clear_sky
        801 -> R.drawable.ic_few_clouds
        802 -> R.drawable.ic_scattered_clouds
        803 -> R.drawable.ic_broken_clouds
        else -> R.drawable.ic_broken_clouds
    }
}
