/*
 * Renders one forecast day as a Glance widget item, either as a compact column (date, day
 * temperature, icon) or as a rounded card (date, icon, maximum, minimum). Each variant keeps its
 * date text in remembered state that starts empty. A LaunchedEffect keyed on the forecast fills it
 * by formatting the dt seconds with a pattern from TimeUtils. WeatherConverter turns temperatures
 * from Kelvin into the caller's unit, and a missing value is passed as 0.0. Colors come from
 * GlanceThemeColors.
 */
package com.quavivik.solromex.widgets.glance

import androidx.annotation.DrawableRes
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.quavivik.core.model.TemperatureUnit
import com.quavivik.core.utils.TimeUtils
import com.quavivik.core.utils.WeatherConverter
import com.quavivik.domain.model.results.forecast.ForecastDaily
import com.quavivik.solromex.widgets.glance.components.GlanceThemeColors
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Компактный элемент прогноза на день для маленьких виджетов
 */
@androidx.compose.runtime.Composable
fun WeatherInfoItemSmall(
    forecastDaily: ForecastDaily,
    temperatureUnit: TemperatureUnit,
    @DrawableRes forecastImgResId: Int,
    modifier: GlanceModifier = GlanceModifier,
) {
    // Starts empty, so the first composition shows a blank date line until the effect below writes
    // the formatted text.
    val dateString = remember { mutableStateOf("") }

    // The caller's modifier is used as is, so this item adds no background or padding of its own.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Дата
        Text(
            text = dateString.value,
            style = TextStyle(
                color = GlanceThemeColors.secondaryText,
                fontSize = 12.sp,
            ),
            maxLines = 1,
        )

        // Температура
        val tempColor = GlanceThemeColors.colors.onBackground
        // Shows the daytime temperature, and a null temp.day reaches the converter as 0.0 Kelvin.
        Text(
            text = WeatherConverter.tempValueByKelvin(
                temperatureUnit,
                forecastDaily.temp.day ?: 0.0,
            ),
            style = TextStyle(
                color = tempColor,
                fontSize = 14.sp,
                fontWeight = androidx.glance.text.FontWeight.Medium,
            ),
            maxLines = 1,
        )

        // Иконка погоды
        Image(
            provider = ImageProvider(forecastImgResId),
            contentDescription = null,
            modifier = GlanceModifier.size(16.dp),
        )
    }

    // Обновляем дату
    LaunchedEffect(forecastDaily) {
        // Uses the widget month-day pattern with the default locale, and creates the formatter
        // anew on each run of the effect.
        val sdf = SimpleDateFormat(TimeUtils.TimeFormat.TIME_FORMAT_MONTH_DAY_WIDGET.format)
        // dt is in seconds, and the Long literal keeps the millisecond product in Long range, so
        // dt 1700000000 becomes 1700000000000 ms.
        dateString.value = sdf.format(Date(forecastDaily.dt * 1000L))
    }
}

/**
 * Элемент прогноза на день для виджета Glance
 */
@androidx.compose.runtime.Composable
fun WeatherInfoItem(
    forecastDaily: ForecastDaily,
    temperatureUnit: TemperatureUnit,
    @DrawableRes forecastImgResId: Int,
    modifier: GlanceModifier = GlanceModifier,
) {
    // Starts blank like the small item's date, and is filled by the effect at the end of this
    // function.
    val dateString = remember { mutableStateOf("") }

    // Background and corner radius come before padding, so the 4 by 12 dp inset lies inside the
    // rounded card.
    Column(
        modifier = modifier
            .background(GlanceThemeColors.cardBackground)
            .cornerRadius(40.dp)
            .padding(horizontal = 4.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Дата
        Text(
            text = dateString.value,
            style = TextStyle(
                color = GlanceThemeColors.secondaryText,
                fontSize = 11.sp,
            ),
            maxLines = 1,
        )
        // Fixed 6 dp gaps separate the date, the icon and the temperatures.
        Spacer(modifier = GlanceModifier.size(6.dp))

        // Иконка погоды
        Image(
            provider = ImageProvider(forecastImgResId),
            contentDescription = null,
            modifier = GlanceModifier.size(16.dp),
        )

        Spacer(modifier = GlanceModifier.size(6.dp))

        // Максимальная температура (крупным)
        val maxTempColor = GlanceThemeColors.colors.onBackground
        // The maximum is drawn larger in the primary color, and the minimum below it in the
        // secondary color. Null values become 0.0 Kelvin.
        Text(
            text = WeatherConverter.tempValueByKelvin(
                temperatureUnit,
                forecastDaily.temp.max ?: 0.0,
            ),
            style = TextStyle(
                color = maxTempColor,
                fontSize = 13.sp,
                fontWeight = androidx.glance.text.FontWeight.Medium,
            ),
            maxLines = 1,
        )
        // The gap between maximum and minimum is tighter than the 6 dp gaps above.
        Spacer(modifier = GlanceModifier.size(4.dp))

        // Минимальная температура (мелким)
        Text(
            text = WeatherConverter.tempValueByKelvin(
                temperatureUnit,
                forecastDaily.temp.min ?: 0.0,
            ),
            style = TextStyle(
                color = GlanceThemeColors.secondaryText,
                fontSize = 11.sp,
                fontWeight = androidx.glance.text.FontWeight.Medium,
            ),
            maxLines = 1,
        )
    }

    // Обновляем дату
    LaunchedEffect(forecastDaily) {
        // Uses the general month-day pattern, not the widget pattern used by the small item.
        val sdf = SimpleDateFormat(TimeUtils.TimeFormat.TIME_FORMAT_MONTH_DAY.format)
        // Same seconds-to-milliseconds conversion as the small item, run again whenever
        // forecastDaily changes.
        dateString.value = sdf.format(Date(forecastDaily.dt * 1000L))
    }
}
