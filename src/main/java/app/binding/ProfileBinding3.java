/*
 * Binds a User to a profile screen that includes a toolbar. setUser stores the user and sets bit
 * 0x2, while invalidateAll sets 0x4, the full-rebind value. When either bit is set,
 * executeBindings copies the user's image and name to the avatar and the email and name to the two
 * inputs. It then runs the toolbar's pending bindings, and both the pending check and invalidation
 * cover the toolbar too.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.TextInputEditText;
import com.quavivik.domain.model.results.User;
import com.quavivik.solromex.R;
import com.quavivik.solromex.util.AvatarImageView;
import com.quavivik.solromex.widgets.ActionView;

public final class ProfileBinding3 extends BaseProfileBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    private long dirtyFlags = -1L;

    static {
        // The toolbar layout is included in the root, slot 0, with its binding in slot 4 of the
        // 11-slot array; ids map to slots 5 to 10.
        includes = new ViewDataBinding.IncludedLayouts(11);
        includes.setIncludes(0, new String[]{"layout_toolbar"},
                new int[]{4},
                new int[]{R.layout.layout_toolbar});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.vipLabel, 5);
        viewIds.put(R.id.dateLabel, 6);
        viewIds.put(R.id.subscriptionLabel, 7);
        viewIds.put(R.id.deleteAccountButton, 8);
        viewIds.put(R.id.restorePurchaseButton, 9);
        viewIds.put(R.id.logoutButton, 10);
    }

    public ProfileBinding3(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includes, viewIds));
    }

    private ProfileBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[8], (TextView) bindings[10], (ActionView) bindings[9],
                (AvatarImageView) bindings[1], (TextInputEditText) bindings[3], (TextInputEditText) bindings[2],
                (briridex.nextstack.com.briridex.databinding.LayoutToolbarBinding) bindings[4], (TextView) bindings[5]);
        this.avatarView.setTag(null);
        this.emailInput.setTag(null);
        this.nameInput.setTag(null);
        // Registers the toolbar so that its rebind requests are run through this binding.
        setContainedBinding(toolbarBinding);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String emailUserGetEmail = null;
        String userName = null;
        User user = this.user;
        String userImage = null;

        // 0x6 joins the user bit 0x2 and the full-rebind bit 0x4: after setUser the flags hold
        // 0x2, 0x2 & 0x6 = 0x2, and the views are rewritten.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null user leaves all three strings null, and they are still written to the views
            // below.
            if (user != null) {
                // read user.email
                emailUserGetEmail = user.getEmail();
                // read user.name
                userName = user.getName();
                // read user.image
                userImage = user.getImage();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.quavivik.solromex.features.home.profile.binding.ProfileBinding.setAvatar(this.avatarView, userImage, userName);
            // The adapter skips the write when the input already shows the same text, so rebinding
            // the same user leaves the input's text untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, emailUserGetEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, userName);
        }

        // The toolbar binds after this binding's own views, within the same pass.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 is the full-rebind bit tested by the 0x6 mask, so the user's details are written
            // again even if setUser was not called since.
            this.dirtyFlags = 4;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setUser(User user) {
        this.user = user;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, so the user can only be set through setUser.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change for any observed field, so observed fields never mark this binding
        // dirty.
        return false;
    }
}
