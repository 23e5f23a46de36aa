/*
 * Turns one forecast hour's readings into display strings, and a condition code into an icon
 * resource, for the widget. Each reading is picked by the data source stored in PreferencesUtils
 * and passed to a shared formatter with the user's unit setting. Instance methods need the Context
 * for their formatter calls, while the companion ones can be called without an instance. Missing
 * readings become either a formatted 0.0 or an empty string, depending on the method, and
 * findNextHour chooses which hour to show.
 */
package app.widget

import android.content.Context
import com.quavivik.core.utils.DateFormatter
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.convertTemperature
import com.quavivik.core.utils.formatHeight
import com.quavivik.core.utils.formatMeasure
import com.quavivik.core.utils.formatPressure
import com.quavivik.core.utils.formatSpeed
import com.quavivik.core.utils.formatWindDirection
import com.quavivik.domain.model.results.wind.Hour
import com.quavivik.solromex.R
import app.model.TabDestination
import java.util.Calendar

class WindWaveFormatter(private val context: Context) {

    fun formatWavePeriod(data: Hour): String {
        // A missing period field, or one with no value for the selected source, is formatted as
        // 0.0 rather than left blank.
        return formatMeasure(
            context = context,
            systemItem = TabDestination.MapTab,
            it = data.wavePeriod?.getValueBySource(source = PreferencesUtils.source)?.second ?: 0.0,
        )

    }

    fun formatSwellPeriod(data: Hour): String {
        return formatMeasure(
            context = context,
            systemItem = TabDestination.MapTab,
            it = data.swellPeriod?.getValueBySource(source = PreferencesUtils.source)?.second ?: 0.0,
        )
    }

    fun formatWindDirection(data: Hour): String {
        return if (data.windDirection != null) {
            // This resolves to the imported two-argument helper, not to this member, which takes a
            // single Hour. Unlike formatWaveDirection, a missing source value is passed on as null
            // instead of 0.
            formatWindDirection(
                context,
                data.windDirection?.getValueBySource(
                    source = PreferencesUtils.source
                )?.second?.toInt()
            )

        } else ""
    }

    fun formatWaveDirection(data: Hour): String {
        return if (data.waveDirection != null) {
            formatWindDirection(
                context,
                data.waveDirection?.getValueBySource(
                    source = PreferencesUtils.source
                )?.second?.toInt() ?: 0
            )

        } else ""
    }

    companion object {
        fun formatAirTemperature(data: Hour): String {
            // An absent airTemperature field gives an empty string, but a present field with no
            // value for the source is converted as 0.0.
            return if (data.airTemperature != null) {

                convertTemperature(
                    temperatureUnit = PreferencesUtils.temp,
                    data.airTemperature?.getValueBySource(
                        source = PreferencesUtils.source
                    )?.second ?: 0.0
                )
            } else ""
        }

        fun formatWindSpeed(data: Hour): String {
            return formatSpeed(
                speedUnit = PreferencesUtils.speed,
                speed = data.windSpeed?.getValueBySource(
                    source = PreferencesUtils.source
                )?.second ?: 0.0,
            )
        }

        fun formatGust(data: Hour): String {
            return formatSpeed(
                speedUnit = PreferencesUtils.speed,
                speed = data.gust?.getValueBySource(
                    source = PreferencesUtils.source
                )?.second ?: 0.0,
            )
        }

        // Maps a weather condition code to its widget icon.
        fun weatherIconRes(weatherId: Int?): Int {
            // weatherId must not be null, since !! throws on null. Branches are tried top to
            // bottom and the first match wins: 502 falls in 500..504, while 803 or 900 matches
            // nothing and gets the else icon.
            return when (weatherId!!) {
                in 201..202, in 230..232 -> R.drawable.widget_weather_icon_11_1
                in 210..212, 221 -> R.drawable.widget_weather_icon_11_2
                in 310..314 -> R.drawable.widget_weather_icon_09
                in 300..302, 321 -> R.drawable.weather_icon_09
                in 500..504, in 520..522, 531 -> R.drawable.widget_weather_icon_10_1
                in 600..602 -> R.drawable.widget_weather_icon_13
                // 511 is listed here on its own because it lies outside the 500..504 range above.
                511, 611, 612, 613, 615, 616 -> R.drawable.widget_weather_icon_13_1
                in 620..622 -> R.drawable.widget_weather_icon_13_2
                701, 711, 721, 731, 741, 751, 761, 762 -> R.drawable.widget_weather_icon_50
                771 -> R.drawable.widget_weather_icon_squall
                781 -> R.drawable.widget_weather_icon_50_1
                800 -> R.drawable.weather_icon_01
                801 -> R.drawable.weather_icon_02
                802 -> R.drawable.weather_icon_03
                else -> R.drawable.widget_weather_icon_04
            }
        }

        fun formatHumidity(data: Hour): String {
            // A missing value yields an empty string rather than a zero reading. Otherwise the
            // number's string form is followed by a space and a percent sign.
            return data.humidity?.getValueBySource(
                source = PreferencesUtils.source
            )?.second?.let { "$it %" } ?: ""
        }

        fun formatPressure(data: Hour): String {
            // toInt drops the fraction before formatting, so 1013.7 is passed as 1013, and a
            // missing value is passed as 0.
            return formatPressure(
                pressureUnit = PreferencesUtils.pressure,
                pressure = data.pressure?.getValueBySource(
                    source = PreferencesUtils.source
                )?.second?.toInt() ?: 0,
            )
        }

        fun formatSwellHeight(hour: Hour): String {
            return formatHeight(
                heightFormat = PreferencesUtils.height,
                height = hour.swellHeight?.let {
                    // The 0.0 fallback applies when swellHeight is null or has no value for the
                    // chosen source.
                    it.getValueBySource(
                        source = PreferencesUtils.source
                    )?.second
                } ?: 0.0,
            )
        }

        fun formatWaveHeight(hour: Hour): String {
            return formatHeight(
                heightFormat = PreferencesUtils.height,
                height = hour.waveHeight?.let {
                    it.getValueBySource(
                        source = PreferencesUtils.source
                    )?.second
                } ?: 0.0,
            )
        }

        fun findNextHour(list: List<Hour>): Hour? {
            // Returns the first entry in list order whose parsed time is strictly after now, so it
            // gives the next hour only if the list is chronological. An empty list, or one with
            // only past hours, gives null.
            return list.firstOrNull {
                DateFormatter.parseIsoDateTime(it.time) > Calendar.getInstance().timeInMillis
            }
        }
    }
}
