/*
 * Binds a summary layout whose value, unit and caption views are handed to SummaryBinding. The
 * views come from an array that mapBindings fills from layout tags and from the three ids in
 * VIEW_IDS. The init block clears those tags and calls invalidateAll, which sets dirtyFlags to 2
 * and requests a rebind. executeBindings then reads and clears the flags under the object lock.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

class DividerGuidelineBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>,
) : SummaryBinding(
    component,
    view,
    bindings[4] as View?,
    bindings[2] as TextView?,
    bindings[3] as TextView?,
    bindings[1] as TextView?
) {
    /**
     * Starts with every bit set, but the init block replaces it with 2 through invalidateAll
     * before any binding pass.
     */
    private var dirtyFlags: Long = -1L

    init {
        valueView.tag = null
        unitView.tag = null
        captionView.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        setRootTag(view)
        invalidateAll()
    }

    constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(
            component,
            view,
            7,
            null,
            VIEW_IDS
        )
    )

    override fun executeBindings() {
        var dirtyFlags: Long
        // The flags are read and reset in one locked step, so a change flagged during this pass is
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        // Only passes with neither of the two low bits set return here; the 2 written by
        // invalidateAll gives 2 and 3 = 2, which is non-zero.
        if (dirtyFlags and 3 == 0L) {
            return
        }
        // The layout parameters bound to the value view are never set, so their non-null check fails
        throw NullPointerException("params")
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    public override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2
        }
        requestRebind()
    }

    companion object {
        /**
         * Maps each listed view id to its slot in the seven-entry bindings array that mapBindings
         * returns.
         */
        private val VIEW_IDS: SparseIntArray? = SparseIntArray().apply {
            put(2131362005, 4)
            put(2131362420, 5)
            put(2131362418, 6)
        }
    }
}
