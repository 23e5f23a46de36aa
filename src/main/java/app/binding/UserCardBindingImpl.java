/*
 * Concrete user-card binding that copies a User's email, name and image into the card. setUser
 * stores the user and sets dirty bit 0, and invalidateAll sets bit 1; each is followed by a rebind
 * request. executeBindings copies and clears the flags under the lock. When either bit was set, it
 * passes image and name to ProfileBinding.setAvatar and sets the email and name texts.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavivik.domain.model.results.User;
import com.quavivik.solromex.util.AvatarImageView;

import com.quavivik.solromex.features.home.profile.binding.ProfileBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class UserCardBindingImpl extends UserCardBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 6 becomes rootLayout and slot 7 the list.
        sViewsWithIds.put(2131362704, 4);
        sViewsWithIds.put(2131362210, 5);
        sViewsWithIds.put(2131362208, 6);
        sViewsWithIds.put(2131362761, 7);
    }

    private long mDirtyFlags = -1L;

    public UserCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots: slot 0 is the outer ConstraintLayout, and slots 1 to 3 are the bound avatar,
        // name and email views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private UserCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((ConstraintLayout) bindings[6]), ((AvatarImageView) bindings[1]), ((TextView) bindings[3]), ((TextView) bindings[2]), ((RecyclerView) bindings[7]));
        avatarView.setTag(null);
        emailView.setTag(null);
        nameView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Forces a first pass, so with no user the texts get null and setAvatar gets a null image
        // and name.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userEmail = null;
        java.lang.String userName = null;
        java.lang.String userImage = null;
        User user = this.user;

        // bit 0: user was set, bit 1: everything was invalidated
        if ((dirtyFlags & 0x3L) != 0) {
            // A null user leaves email, name and image null, and they are still written below.
            if (user != null) {
                userEmail = user.getEmail();
                userName = user.getName();
                userImage = user.getImage();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The name goes both to the avatar call and to nameView.
            ProfileBinding.setAvatar(this.avatarView, userImage, userName);
            TextViewBindingAdapter.setText(this.emailView, userEmail);
            TextViewBindingAdapter.setText(this.nameView, userName);
        }
    }

    @Override
    public final void setUser(User user) {
        // Stored before the lock is taken; only the flag update is synchronized.
        this.user = user;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
