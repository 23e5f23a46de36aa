/*
 * Holds three lambdas that each show a circular progress indicator tinted with the theme's primary
 * color, for use as loading content in Glance widgets. Each field wraps one of the nested function
 * objects in a ComposableLambda. That ComposableLambda is created once with a fixed key, so
 * callers share a single instance instead of allocating one per composition. The three nested
 * objects render identical output.
 */
package app.forecast

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.glance.appwidget.CircularProgressIndicator
import app.ui.components.ThemeColors

object AstronomyComposableSingletons {

    /**
     * The getter's JVM name carries the minus sign of the key, which a Kotlin property name cannot
     * hold, and the key passed below matches that signed number.
     */
    @get:JvmName(name = "getLambda-223296250")
    var lambda223296250: ComposableLambda = composableLambdaInstance(
        -223296250,
        false,
        AstronomyPreviewTwo
    )

    @get:JvmName(name = "getLambda-448456436")
    var lambda448456436: ComposableLambda = composableLambdaInstance(
        -448456436,
        false,
        AstronomyPreviewOne
    )

    @get:JvmName(name = "getLambda-619274902")
    var lambda619274902: ComposableLambda = composableLambdaInstance(
        619274902,
        false,
        AstronomyPreviewThree
    )

    object AstronomyPreviewOne : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, changed: Int) {
            // The body is skipped only when the low two bits of changed equal 2 and the composer
            // reports it may skip; otherwise the indicator is emitted.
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

    object AstronomyPreviewThree : Function2<Composer, Int, Unit> {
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

    object AstronomyPreviewTwo : Function2<Composer, Int, Unit> {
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
