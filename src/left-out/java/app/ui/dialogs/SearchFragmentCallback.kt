/*
 * Routes one argument by the type fixed at construction. Type 0 passes a position to the adapter's
 * long-click listener. Type 1 cancels an Animator target. Any other value hands a DialogInterface
 * to the search fragment's handler.
 */
package app.ui.dialogs

import android.animation.Animator
import android.content.DialogInterface
import androidx.lifecycle.v_2
import com.quavivik.solromex.features.home.homePage.search.SearchFragment

class SearchFragmentCallback(
    @JvmField val target: Any,
    @JvmField val type: Int
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        return when (type) {
            0 -> {
                ItemListAdapter.invokeLongClickListener(
                    target as ItemListAdapter,
                    p0 as Int
                )
            }
            1 -> {
                val animator = target as Animator
                // The argument is type-checked, then ignored before Unit is returned.
                p0 as v_2
                animator.cancel()
                Unit
            }
            else -> {
                SearchFragment.handleDialog(
                    target as SearchFragment,
                    p0 as DialogInterface
                )
            }
        }
    }
}
