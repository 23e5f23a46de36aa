/*
 * Concrete filter-bar binding that turns one ProfileSettingsItem into text and view visibility.
 * setPlace stores the item and sets dirty bit 0, and invalidateAll sets bit 1; each then requests
 * a rebind. executeBindings copies and clears the flags under the lock and reads the title, arrow
 * flag, image id, actions and description. It then shows or hides the start icon, end icon,
 * description text and chip scroll view, and puts the title in the second text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

import java.util.List;

import com.quavivik.solromex.features.home.profile.model.ProfileSettingsItem;

public final class FilterBarBindingImpl extends FilterBarBinding {

    /**
     * Ids for the two views that are found by id into slots 6 and 7; the chip group comes from
     * slot 7.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362485, 6);
        sViewsWithIds.put(2131361856, 7);
    }

    /**
     * -1 sets every bit, so a new binding reports pending work.
     */
    private long mDirtyFlags = -1L;

    public FilterBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots: slot 0 is the root ConstraintLayout, slots 1 to 5 hold the bound views, and
        // slots 6 and 7 hold the id-mapped ones.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FilterBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: startIcon is slot 4, endIcon slot 1, firstText
        // slot 3 and secondText slot 2.
        super(bindingComponent, root, ((ChipGroup) bindings[7]), ((AppCompatImageView) bindings[4]), ((AppCompatImageView) bindings[1]), ((TextView) bindings[3]), ((TextView) bindings[2]), ((HorizontalScrollView) bindings[5]));
        startIcon.setTag(null);
        endIcon.setTag(null);
        firstText.setTag(null);
        secondText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        scrollView.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the views reflect a null place even if setPlace never runs.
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
            // Overwrites the flags with bit 1 alone; executeBindings acts the same for either bit.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and clear happen under one lock, so a setPlace that runs during the pass sets
            // bit 0 again for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String placeTitle = null;
        java.lang.String placeDescription = null;
        List<ProfileSettingsItem.Action> placeActions = null;
        boolean placeEnabled = false;
        int placeCount = 0;
        boolean placeActionsIsEmpty = false;
        boolean placeDescriptionIsEmpty = false;
        int startIconVisibility = 0;
        int endIconVisibility = 0;
        int firstTextVisibility = 0;
        int scrollViewVisibility = 0;
        ProfileSettingsItem place = this.place;

        // bit 0: place was set, bit 1: everything was invalidated
        if ((dirtyFlags & 0x3L) != 0) {
            // A null place leaves the defaults: no arrow, image 0, null title, description and actions.
            if (place != null) {
                placeTitle = place.getTitle();
                placeEnabled = place.getHasArrow();
                placeCount = place.getImage();
                placeActions = place.getActions();
                placeDescription = place.getDescription();
            }
            if (placeEnabled) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
            // Example: hasArrow true gives VISIBLE; false, or a null place, gives GONE.
            startIconVisibility = placeEnabled ? View.VISIBLE : View.GONE;

            // Any nonzero image id shows endIcon (the row icon); image 0 gives GONE.
            boolean placeHasCount = placeCount != 0;
            if (placeHasCount) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }

            // The same rule applies to actions. A null list leaves scrollView VISIBLE; only an
            // empty list gives GONE.
            if (placeActions != null) {
                placeActionsIsEmpty = placeActions.isEmpty();
            }
            // Only an empty description hides firstText. A null description counts as not empty, so firstText
            // stays VISIBLE with null text.
            if (placeDescription != null) {
                placeDescriptionIsEmpty = placeDescription.isEmpty();
            }
            if (placeDescriptionIsEmpty) {
                dirtyFlags |= 0x8L;
            } else {
                dirtyFlags |= 0x4L;
            }

            endIconVisibility = placeHasCount ? View.VISIBLE : View.GONE;
            firstTextVisibility = placeDescriptionIsEmpty ? View.GONE : View.VISIBLE;
            if (!placeActionsIsEmpty) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
            // Example: an actions list of two items keeps the scroll view VISIBLE, and a list of
            // zero items gives GONE.
            scrollViewVisibility = placeActionsIsEmpty ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.startIcon.setVisibility(startIconVisibility);
            this.endIcon.setVisibility(endIconVisibility);
            // The description is set even while firstText is hidden, so the text is current if the
            // view is shown later.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, placeDescription);
            this.firstText.setVisibility(firstTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, placeTitle);
            this.scrollView.setVisibility(scrollViewVisibility);
        }
    }

    @Override
    public final void setPlace(ProfileSettingsItem place) {
        // Stored outside the lock; only the flag update is synchronized.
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
