/*
 * Draws one day of a Glance widget's daily forecast as a vertical stack of date, weather icon,
 * maximum temperature and minimum temperature, with fixed spacers between them. The date comes
 * from shared mutable state, so it updates when a formatter writes to it.
 */
package app.marine.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import app.ui.components.ThemeColors
import com.quavivik.core.utils.UnitFormatter
import com.quavivik.domain.model.results.forecast.ForecastDaily
import app.model.ForecastActions

/**
 * Has the same constructor shape as DailyDayItem, but shows the day's maximum and minimum instead
 * of the single day temperature.
 */
class DailyForecastItem(
    val iconResId: Int,
    val dateText: MutableState<String>,
    val forecast: ForecastDaily,
    val units: ForecastActions
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        Text(
            dateText.value,
            GlanceModifier,
            TextStyle(color = ThemeColors.textStyle(), fontSize = 11.sp),
            1
        )
        Spacer(D1.C_2.d(GlanceModifier, 6.dp))
        Image(
            ImageProvider(iconResId), null, D1.C_2.d(GlanceModifier, 16.dp)
        )
        Spacer(D1.C_2.d(GlanceModifier, 6.dp))
        // The maximum uses the switchable theme colour at 13 sp, while the minimum below uses the
        // plain text colour at 11 sp, so the high stands out.
        Text(
            UnitFormatter.formatTemperature(
                units,
                forecast.temp.max
            ), GlanceModifier,
            TextStyle(color = ThemeColors.switchColors().value, fontSize = 13.sp, fontWeight = FontWeight.b()),
            1
        )
        Spacer(D1.C_2.d(GlanceModifier, 4.dp))
        Text(
            UnitFormatter.formatTemperature(
                units,
                forecast.temp.min
            ),
            GlanceModifier,
            TextStyle(color = ThemeColors.textStyle(), fontSize = 11.sp, fontWeight = FontWeight.b()),
            1
        )
    }
}
