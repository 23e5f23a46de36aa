/*
 * Builds the astronomy widget's content as a chain of composable function objects, each nesting
 * the next. WidgetRoot collects WidgetData.astronomyFlow into a State and applies the theme, and
 * WidgetBody makes the full-size surface clickable. WidgetContent paints the background, and
 * AstronomyStateContent reads the State to show either the astronomy data or an error message. The
 * same State object is passed down the chain, so its value is read only at the innermost level.
 */
package app.forecast

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.composableLambda
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.LocalColors
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import app.ui.components.ThemeColors
import app.ui.components.WidgetSurface
import app.ui.state.WidgetMessage
import app.widget.WidgetData
import com.quavivik.core.utils.CoreUtils
import com.quavivik.domain.model.results.astronomy.AstronomyPoint
import com.quavivik.solromex.features.details.DetailsTab
import com.quavivik.solromex.widgets.glance.WidgetActions
import com.quavivik.solromex.widgets.glance.WidgetClickActionCallback

internal class WidgetRoot(private val widget: AstronomicalDataWidget) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed are 2 and the composer can skip, the whole tree below
        // is left as it was.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val forecastDay = WidgetData.astronomyFlow
            // Collecting here ties the widget to each emission of the flow. The resulting State,
            // not a snapshot of its value, is handed to the inner lambdas.
            val astronomyState = collectAsState(forecastDay, composer)
            GlanceTheme(
                colors = ThemeColors.colors(composer),
                content = composableLambda(composer, -231566969, true,
                    WidgetBody(widget, astronomyState)
                ),
                composer = composer,
                changed = 48
            )
        }
    }
}

internal class WidgetBody(
    private val widget: AstronomicalDataWidget,
    private val astronomyState: State<Result<Pair<AstronomyPoint, *>>>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = GlanceModifier.fillMaxSize()
            // A click runs WidgetClickActionCallback with the tide tab tag as parameter
            val parameters = actionParametersOf(WidgetActions.tabKey to DetailsTab.TIDE.tag)
            // The click action sits on a modifier that fills the whole size, so a tap anywhere in
            // that area triggers it.
            val clickableModifier = modifier.clickable(actionRunCallback<WidgetClickActionCallback>(parameters))
            WidgetSurface.render(
                Alignment.Center,
                clickableModifier,
                composableLambda(composer, 638855678, true, WidgetContent(widget, astronomyState)),
                composer,
                384
            )
        }
    }
}

internal class WidgetContent(
    private val widget: AstronomicalDataWidget,
    private val astronomyState: State<Result<Pair<AstronomyPoint, *>>>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The background color is read from LocalColors, which the GlanceTheme call in
            // WidgetRoot provides from ThemeColors.
            Box(
                GlanceModifier.background(composer.consume(LocalColors).background),
                null,
                composableLambda(composer, -1461608868, true, AstronomyStateContent(widget, astronomyState)),
                composer,
                384,
                2
            )
        }
    }
}

internal class AstronomyStateContent(
    private val widget: AstronomicalDataWidget,
    private val astronomyState: State<Result<Pair<AstronomyPoint, *>>>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // A failed Result shows the error text. A success whose value is null still takes the
            // first branch and passes a null point to astronomyContent.
            if (astronomyState.value.isSuccess) {
                // The two branches use distinct group keys, so switching between success and
                // failure replaces the group's content rather than reusing the other branch's
                // slots.
                composer.startReplaceableGroup(115708198)
                val point = astronomyState.value.getOrNull()?.first
                widget.astronomyContent(point, composer)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(115811583)
                // When CoreUtils.errorMessage() returns null, the message falls back to an empty
                // string.
                WidgetMessage.show(CoreUtils.errorMessage() ?: "", composer, 0)
                composer.endReplaceableGroup()
            }
        }
    }
}
