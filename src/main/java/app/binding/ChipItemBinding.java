/*
 * Fills an action row from a ProfileSettingsItem. setPlace stores the item, flags it and requests
 * a rebind. executeBindings snapshots and clears the flags under the instance lock and, when bit
 * 0x1 or 0x2 is present, sets the visibility of the start and end icons and the label text. The
 * item's arrow flag drives the start icon, and its image id only decides whether the end icon
 * shows; the id is not applied to either view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import briridex.nextstack.com.briridex.R;

import com.quavivik.solromex.features.home.profile.model.ProfileSettingsItem;

/**
 * Binds a ProfileSettingsItem to two icons and a label. Bit 0x1 marks a new place and 0x2 marks a full
 * invalidation.
 */
public final class ChipItemBinding extends ActionRowBinding {
    private static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * -1 keeps every bit pending until the constructor's invalidateAll assigns 0x2.
     */
    private long dirtyFlags = -1;

    static {
        viewIds.put(R.id.chip, 4);
    }

    public ChipItemBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots: 0 is the root ConstraintLayout, 1 the end icon, 2 the label, 3 the start
        // icon and 4 the chip found by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIds));
    }

    private ChipItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[1],
                (TextView) bindings[2]);
        Chip chip = (Chip) bindings[4];
        this.startIcon.setTag(null);
        this.endIcon.setTag(null);
        this.textView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        // Schedules the first full bind even before any place has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assignment rather than OR, because 0x2 alone satisfies the 0x3 mask, so a
                // pending 0x1 is subsumed.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPlace(ProfileSettingsItem Place) {
        // The field is written before the flag, so the rebind that follows reads the new item.
        this.place = Place;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset under one lock, so a setPlace that arrives later sets its bit
            // again rather than being cleared unseen.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfileSettingsItem place = this.place;
        int startIconVisibility = 0;
        int endIconVisibility = 0;
        String placeLabel = null;
        if ((dirtyFlags & 0x3L) != 0) {
            int placeCount = 0;
            boolean placeVisible = false;
            // A null place leaves image 0, title null and no arrow. Both icons become GONE
            // (8) and the label is set to null.
            if (place != null) {
                // Example: image 5, title "Help" and hasArrow false give start icon GONE (8), end
                // icon VISIBLE (0) and label "Help".
                placeCount = place.getImage();
                placeLabel = place.getTitle();
                placeVisible = place.getHasArrow();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (placeVisible) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Any non-zero image id shows the end icon.
            boolean hasCount = placeCount != 0;
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasCount) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // The start icon follows the arrow flag, the end icon shows only with an image
            startIconVisibility = placeVisible ? 0 : 8;
            endIconVisibility = hasCount ? 0 : 8;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.startIcon.setVisibility(startIconVisibility);
            this.endIcon.setVisibility(endIconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, placeLabel);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so generic variable setting never reaches this binding, and
        // the item enters only through setPlace.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field-change callbacks never trigger a rebind.
        return false;
    }
}
