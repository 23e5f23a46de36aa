/*
 * Reads the screen height and the system navigation bar height, both in pixels, from the context's
 * resources.
 */
package app.display

import android.content.Context
import android.graphics.Point
import app.provider.ScreenInfoProvider

class DisplayInfo(private val context: Context) : ScreenInfoProvider
{

    override val screenHeight: Int
        get() {
            val resources = context.getResources()

            val screenSize = Point()
            screenSize.x = resources.displayMetrics.widthPixels
            screenSize.y = resources.displayMetrics.heightPixels
            return screenSize.y
        }


    override val navigationBarHeight : Int
        get() {
            // An identifier of 0 means the platform dimension was not found, so the height falls
            // back to 0.
            val navBarIdentifier = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            when {
                navBarIdentifier > 0 -> return context.resources.getDimensionPixelSize(navBarIdentifier)
            }
            return 0
        }
}
