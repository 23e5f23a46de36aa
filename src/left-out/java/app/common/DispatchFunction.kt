/*
 * Acts as one function object whose behaviour is picked by dispatchId, casting bridgeEngine and
 * the argument to the types that branch needs. Id 0 passes a Location to
 * LocationHelper.onLocationChanged, id 1 fits a ViewPager2 to a view's measured height, id 2
 * decides whether the activity theme is dark, and any other id passes a Throwable to
 * HomePageFragment.onLocationError. An id paired with the wrong engine or argument type fails with
 * ClassCastException.
 */
package app.common

import android.content.res.Configuration
import android.content.res.Resources
import android.location.Location
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.quavivik.solromex.features.home.homePage.HomePageFragment

internal class DispatchFunction(
    private val bridgeEngine: Any,
    private val dispatchId: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (dispatchId) {
            1 -> with(p1 as View) {
                (bridgeEngine as ViewPager2).let {
                    // Resizes only when the heights differ, so repeated calls with an unchanged
                    // measurement do nothing.
                    if (it.layoutParams.height != this.measuredHeight) {
                        it.layoutParams = (it.layoutParams as ViewGroup.LayoutParams).also { params ->
                            params.height = this.measuredHeight
                        }
                        it.requestLayout()
                        this.invalidate()
                        this.animate()
                    }
                }
            }

            0 -> with(bridgeEngine as LocationHelper) {
                onLocationChanged(p1 as Location?)
            }

            2 -> {
                val resources = p1 as Resources
                val typedArray = (bridgeEngine as AppCompatActivity).theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowLightStatusBar))
                // Inverts windowLightStatusBar, so a light status bar (true) gives false. The
                // result is null when the theme does not define the attribute.
                val z = if (typedArray.hasValue(0)) typedArray.getBoolean(0, false).not() else null
                typedArray.recycle()
                val isNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

                // The theme attribute wins and night mode is only the fallback. A theme with a
                // light status bar returns false even while the system is in night mode.
                z ?: isNightMode
            }

            else -> HomePageFragment.onLocationError(bridgeEngine as HomePageFragment, p1 as Throwable)
        }
    }
}
