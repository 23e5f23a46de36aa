package app.forecast

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.glance.appwidget.CircularProgressIndicator
import app.ui.components.ThemeColors

object WidgetComposableSingletons {

    /**
     * Provides two shared ComposableLambda instances that show a circular progress indicator in
     * the theme's primary color, for use as loading content in widgets. Each is built once with a
     * fixed key from one of the nested function objects, which emit identical output. The JVM
     * getter name keeps the negative sign of the key passed below, which the property name cannot
     * include.
     */
    @get:JvmName(name = "getLambda-1052349716")
    var lambda1052349716: ComposableLambda = composableLambdaInstance(
        -1052349716,
        false,
        WidgetPreviewTwo
    )

    @get:JvmName(name = "getLambda-1764082318")
    var lambda1764082318: ComposableLambda = composableLambdaInstance(
        -1764082318,
        false,
        WidgetPreviewOne
    )

    object WidgetPreviewOne : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            // Recomposition is skipped only when the low two bits of changed are 2 and the
            // composer allows skipping.
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                CircularProgressIndicator(
                    modifier = null,
                    color = ThemeColors.colors(composer).primary,
                    composer,
                    0
                )
            }
        }
    }

    object WidgetPreviewTwo : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                CircularProgressIndicator(
                    modifier = null,
                    color = ThemeColors.colors(composer).primary,
                    composer,
                    0
                )
            }
        }
    }
}
