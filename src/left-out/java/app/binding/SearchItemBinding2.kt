/*
 * Fills a search result card from a Data item: the title, a subtitle holding the code, a
 * place-or-other icon, a favorite image and a progress bar. setData sets bit 1, and invalidateAll
 * replaces the flags with bit 2. executeBindings works out every value when either bit is set and
 * then applies them all in one block. Construction clears the tags of the card root and its
 * children and calls invalidateAll, so the first pass runs with whatever data is set.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.favorite.setFavorite
import com.quavivik.domain.model.results.search.Data

class SearchItemBinding2 private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>,
) : SearchItemBinding(
    component,
    view,
    bindings[1] as AppCompatImageView?,
    bindings[4] as ImageView?,
    bindings[5] as ProgressBar?,
    bindings[3] as TextView?,
    bindings[2] as TextView?,
) {
    private var dirtyFlags: Long = -1L

    init {
        this.icon.tag = null
        image.tag = null
        this.progress.tag = null
        subtitle.tag = null
        title.tag = null
        (bindings[0] as CardView).tag = null
        setRootTag(view)
        invalidateAll()
    }

    constructor(component: DataBindingComponent?, view: View) : this(
        component,
        view,
        ViewDataBinding.mapBindings(
            component,
            view,
            6,
            null,
            VIEW_IDS
        )
    )

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val data: Data? = this.data
        // Defaults for a null item: 0 equals View.VISIBLE, the booleans are false, and the title
        // and code are null.
        var imageVisibility = 0
        var placeOrProgress = true
        var titleText: String? = null
        var isPlace = false
        var isProgress = false
        var isFavorite = false
        var subtitleVisibility = 0
        var code: String? = null
        var progressVisibility = 0
        if (dirtyFlags and 3 != 0L) {
            var favorite: Boolean? = null
            if (data != null) {
                titleText = data.title
                code = data.code
                favorite = data.is_favorite
                isPlace = data.is_place
                isProgress = data.isProgress
            }
            dirtyFlags = dirtyFlags or if (isProgress) 136L else 68L
            val hasCode = code != null
            // A null is_favorite counts as not a favorite.
            isFavorite = favorite ?: false
            // The subtitle starts GONE and becomes VISIBLE only when a code is present; a null
            // code gives GONE and a null text.
            subtitleVisibility = View.GONE
            // The progress bar is shown only while the item is loading, and a null item hides it.
            progressVisibility = if (isProgress) View.VISIBLE else View.GONE
            dirtyFlags = dirtyFlags or if (hasCode) 512L else 256L
            if (hasCode) {
                subtitleVisibility = View.VISIBLE
            }
        }
        if (dirtyFlags and 3 != 0L) {
            // The favorite toggle is hidden for places and while loading
            if (!isProgress) {
                // Trace: loading keeps true, so the image is INVISIBLE. Not loading with is_place
                // true also gives INVISIBLE. Not loading and not a place gives false, so
                // imageVisibility stays 0 and the image shows.
                placeOrProgress = isPlace
            }
            dirtyFlags = dirtyFlags or if (placeOrProgress) 32L else 16L
            if (placeOrProgress) {
                imageVisibility = View.INVISIBLE
            }
        }
        if (dirtyFlags and 3 != 0L) {
            // The resource depends only on is_place, not on the loading state.
            icon.setImageResource(if (isPlace) 2131231194 else 2131231256)
            image.visibility = imageVisibility
            // setFavorite runs whatever the visibility is, so the favorite state is applied even
            // while the image is INVISIBLE.
            image.setFavorite(isFavorite)
            progress.visibility = progressVisibility
            TextViewBindingAdapter.setText(subtitle, code)
            subtitle.visibility = subtitleVisibility
            TextViewBindingAdapter.setText(title, titleText)
        }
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

    override fun setData(value: Data?) {
        this.data = value
        synchronized(this) {
            // Bit 1 falls inside mask 3, so any new item, including null, refreshes every view.
            dirtyFlags = dirtyFlags or 1
        }
        notifyChange()
        requestRebind()
    }

    companion object {
        /**
         * Null: no views are looked up by id, so all six slots are filled from tags in the layout.
         */
        private val VIEW_IDS: SparseIntArray? = null
    }
}
