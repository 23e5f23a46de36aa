/*
 * Shows a Location as an icon, a title and a subtitle. setLocation stores the value and sets bit
 * 1, invalidateAll replaces the flags with bit 2, and executeBindings acts when either bit is set.
 * The icon is requested through the image loader that Coil gives for the icon view's context, and
 * both texts are set directly. VIEW_IDS is null, so mapBindings finds all four views from layout
 * tags.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.location.Location
import coil.Coil
import app.image2.ImageRequest

class LocationItemBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>,
) : ForecastItemBinding2(
    component,
    view,
    bindings[1] as ImageView?,
    bindings[2] as TextView?,
    bindings[3] as TextView?,
) {
    private var dirtyFlags: Long = -1L

    init {
        iconView.tag = null
        titleView.tag = null
        subtitleView.tag = null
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
            4,
            null,
            VIEW_IDS
        )
    )

    override fun executeBindings() {
        var dirtyFlags: Long
        // The flags are read and reset under one lock, so a setLocation made during this pass sets
        // a bit for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        var subtitle: String? = null
        val location: Location? = this.location
        var title: String? = null
        // With a null location the request is built with 0 as its data, and both texts become
        // null.
        var icon = 0
        if (dirtyFlags and 3 != 0L) {
            run {
                val location2 = location
                if (location2 != null) {
                    icon = location2.icon
                    title = location2.title
                    subtitle = location2.subtitle
                }
            }
            val view = iconView
            val imageLoader = Coil.imageLoader(view.context)
            val value = icon
            // A new request targeting the icon view is built on every flagged pass, so each
            // location change or invalidate reloads the icon.
            val request = ImageRequest.Builder(view.context)
                .data(value)
                .target(view)
                .build()
            // enqueue loads the image asynchronously, so the two texts below are set without
            // waiting for the icon.
            imageLoader.enqueue(request)
            TextViewBindingAdapter.setText(titleView, title)
            TextViewBindingAdapter.setText(subtitleView, subtitle)
        }
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    public override fun invalidateAll() {
        synchronized(this) {
            // Bit 2 is inside mask 3, so the first pass after construction runs the whole binding
            // block even with no location set.
            dirtyFlags = 2
        }
        requestRebind()
    }

    override fun setLocation(value: Location?) {
        this.location = value
        synchronized(this) {
            // Bit 1 alone is enough to refresh the icon and both texts.
            dirtyFlags = dirtyFlags or 1
        }
        notifyChange()
        requestRebind()
    }

    companion object {
        private val VIEW_IDS: SparseIntArray? = null
    }
}
