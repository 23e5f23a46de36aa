/*
 * Draws one compact day entry in a Glance widget column, stacking the date text, the day
 * temperature in the given units and a 16 dp weather icon in that order.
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
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import app.ui.components.ThemeColors
import com.quavivik.core.utils.UnitFormatter
import com.quavivik.domain.model.results.forecast.ForecastDaily
import app.model.ForecastActions

/**
 * Implements the composable ColumnScope extension function type, so an instance can be passed as a
 * column's content. dateText is read during composition, so writing to it, as the date formatters
 * in this package do, redraws the entry.
 */
class DailyDayItem(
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
            TextStyle(color = ThemeColors.textStyle(), fontSize = 12.sp),
            1
        )
        Text(
            UnitFormatter.formatTemperature(
                units,
                forecast.temp.day
            ), GlanceModifier,
            TextStyle(color = ThemeColors.switchColors().value, fontSize = 14.sp, fontWeight = FontWeight.b()),
            1
        )
        Image(ImageProvider(iconResId), null, D1.C_2.d(GlanceModifier, 16.dp))
    }
}
