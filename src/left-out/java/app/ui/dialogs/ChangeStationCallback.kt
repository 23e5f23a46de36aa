/*
 * Routes one argument by the type fixed at construction. Type 0 passes a position to the adapter's
 * click listener. Type 1 passes a DisplayItem to the dialog fragment. Any other value cancels an
 * Animator target.
 */
package app.ui.dialogs

import android.animation.Animator
import androidx.lifecycle.v_2
import com.quavivik.solromex.features.details.changeStation.ChangeStationDialogFragment
import stations.DisplayItem

class ChangeStationCallback(
    @JvmField val target: Any,
    @JvmField val type: Int
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        return when (type) {
            0 -> {
                ItemListAdapter.invokeClickListener(
                    target as ItemListAdapter,
                    p0 as Int
                )
            }
            1 -> {
                ChangeStationDialogFragment.handleItem(
                    target as ChangeStationDialogFragment,
                    p0 as DisplayItem
                )
            }
            else -> {
                val animator = target as Animator
                // This cast only checks the argument's type; its value is never used.
                p0 as v_2
                animator.cancel()
                Unit
            }
        }
    }
}
