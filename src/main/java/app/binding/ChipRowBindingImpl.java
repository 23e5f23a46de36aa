package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavivik.solromex.features.home.profile.model.ProfileSettingsItem;

/**
 * Draws place into two icons and one text. Only the title is shown here; the description is never
 * read.
 */
public final class ChipRowBindingImpl extends ChipRowBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 4 is the only id-mapped slot. The 5 passed to ViewDataBinding.q is one more than this highest
        // slot.
        sViewsWithIds.put(2131362142, 4);
    }

    private long mDirtyFlags = -1L;

    public ChipRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ChipRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the start icon, 1 the end icon and 2 the text. Slot 4 is collected but not
        // kept.
        super(bindingComponent, root, ((AppCompatImageView) bindings[3]), ((AppCompatImageView) bindings[1]), ((TextView) bindings[2]));
        startIcon.setTag(null);
        endIcon.setTag(null);
        textView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
        // Read and cleared in one locked step, so a setPlace during the pass raises bit 0 again
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String placeTitle = null;
        boolean placeEnabled = false;
        int placeCount = 0;
        int startIconVisibility = 0;
        int endIconVisibility = 0;
        ProfileSettingsItem place = this.place;

        // bit 0: place was set, bit 1: everything was invalidated
        if ((dirtyFlags & 0x3L) != 0) {
            // A null place keeps the defaults: image 0 and no arrow hide both icons, and the text
            // gets a null title.
            if (place != null) {
                placeCount = place.getImage();
                placeTitle = place.getTitle();
                placeEnabled = place.getHasArrow();
            }
            if (placeEnabled) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }

            // Any nonzero image id shows endIcon, and
            // only 0 gives GONE.
            boolean placeHasCount = placeCount != 0;
            startIconVisibility = placeEnabled ? View.VISIBLE : View.GONE;
            if (placeHasCount) {
                dirtyFlags |= 0x8L;
            } else {
                dirtyFlags |= 0x4L;
            }
            endIconVisibility = placeHasCount ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.startIcon.setVisibility(startIconVisibility);
            this.endIcon.setVisibility(endIconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, placeTitle);
        }
    }

    @Override
    public final void setPlace(ProfileSettingsItem place) {
        // The field is written before bit 0 is raised, so a pass that sees the bit also sees this
        // place.
        this.place = place;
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
