/*
 * Holds composable lambdas shared by the widget layouts. titleText reads the stored weather name
 * each time it runs, while placeholderIcon and placeholderText both draw the same theme-tinted
 * progress spinner.
 */
package app.solromex.forecastwidget

import androidx.compose.runtime.Composable
import androidx.glance.appwidget.CircularProgressIndicator
import com.quavivik.core.utils.PreferencesUtils
import app.ui.components.ThemeColors
import ui.WidgetTitle

object WidgetSingletons {

    val titleText: @Composable () -> Unit = {
        val title = PreferencesUtils.getWeatherName()

        WidgetTitle(title ?: "")
    }

    val placeholderIcon: @Composable () -> Unit = {
        CircularProgressIndicator(color = ThemeColors.current.tintColor)
    }

    val placeholderText: @Composable () -> Unit = {
        CircularProgressIndicator(color = ThemeColors.current.tintColor)
    }
}
