/*
 * Binds the avatar part of a profile screen and hands the other views of the layout to
 * ProfileBinding. setUser stores the user and sets bit 2, and invalidateAll replaces the flags
 * with bit 4. On a bit-4 pass, executeBindings loads a fixed drawable into avatarImage with a
 * circle crop. Whenever bit 2 or 4 is set, it passes the user's image and name to setAvatar on
 * avatarView. Construction clears the avatar and root tags and calls invalidateAll, so the fixed
 * image is requested at the start and again after any later invalidateAll.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.avatar.setAvatar
import coil.Coil
import app.image2.ImageRequest
import app.transform.CircleCropTransformation
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.quavivik.domain.model.results.User
import com.quavivik.solromex.features.view.download.DownloadButtonView
import com.quavivik.solromex.util.AvatarImageView
import io.supercharge.shimmerlayout.ShimmerLayout

class UserProfileBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>,
) : ProfileBinding(
    component,
    view,
    bindings[11] as DownloadButtonView?,
    bindings[14] as TextView?,
    bindings[13] as FloatingActionButton?,
    bindings[7] as ShimmerLayout?,
    bindings[17] as Group?,
    bindings[2] as ImageView?,
    bindings[1] as AvatarImageView?,
    bindings[6] as ConstraintLayout?,
    bindings[10] as TextView?,
    bindings[4] as TextView?,
    bindings[12] as RecyclerView?,
    bindings[5] as SwipeRefreshLayout?,
) {
    private var dirtyFlags: Long = -1L

    init {
        avatarImage.tag = null
        avatarView.tag = null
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
            18,
            null,
            VIEW_IDS
        )
    )

    override fun executeBindings() {
        var dirtyFlags: Long
        // Reading and resetting the flags under the lock keeps a setUser made during this pass for
        // the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        var image: String? = null
        val user: User? = this.user
        // The drawable id is only used on a bit-4 pass; otherwise 0 is picked and never read.
        val value = if (dirtyFlags and 4 != 0L) 2131231105 else 0
        val name: String?
        if (dirtyFlags and 6 != 0L) {
            // A null user leaves both name and image null, and setAvatar below then receives two
            // nulls.
            if (user != null) {
                name = user.name
                image = user.image
            } else {
                name = null
            }
        } else {
            name = null
        }

        if (dirtyFlags and 4 != 0L) {
            val imageView = avatarImage
            // The background resource is set at once; the image itself arrives later through the
            // enqueued request.
            imageView.setBackgroundResource(2131230978)
            val imageLoader = Coil.imageLoader(imageView.context)
            // A fresh request is built on each bit-4 pass with crossfade on and a
            // CircleCropTransformation, always targeting the same view.
            val request = ImageRequest.Builder(imageView.context)
                .data(value)
                .target(imageView)
                .crossfade(true)
                .transformations(CircleCropTransformation())
                .build()
            imageLoader.enqueue(request)
        }
        if (dirtyFlags and 6 != 0L) {
            // Runs for user changes and full invalidates, but a user change alone does not reload
            // avatarImage.
            avatarView.setAvatar(image, name)
        }
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    public override fun invalidateAll() {
        synchronized(this) {
            // Bit 4 passes both the 4 and 6 checks, so this refreshes both avatar views.
            dirtyFlags = 4
        }
        requestRebind()
    }

    override fun setUser(value: User?) {
        this.user = value
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2
        }
        notifyChange()
        requestRebind()
    }

    companion object {
        /**
         * Ids placed in slots 3 to 17 of the eighteen-entry array; slots 0, 1 and 2 come from
         * layout tags.
         */
        private val VIEW_IDS: SparseIntArray? = SparseIntArray().apply {
            put(2131362453, 3)
            put(2131362668, 4)
            put(2131363142, 5)
            put(2131362596, 6)
            put(2131362218, 7)
            put(2131363238, 8)
            put(2131363237, 9)
            put(2131362655, 10)
            put(2131361867, 11)
            put(2131362765, 12)
            put(2131361890, 13)
            put(2131361869, 14)
            put(2131362617, 15)
            put(2131362656, 16)
            put(2131362414, 17)
        }
    }
}
