/*
 * Binds a layout whose root frame holds a ConstraintLayout, and hands seven child views from a
 * ten-slot view map to the base class. It binds no expressions. The constructor maps the views,
 * clears the tags on the two tagged containers, registers itself on the root and marks itself
 * dirty. executeBindings only clears the dirty flag, so hasPendingBindings turns false after the
 * first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class AdBannerBinding extends MainBinding {

    /**
     * Maps each child view's id to its slot in the array that mapBindings fills; slots 2 to 9 come
     * from this table.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Slot 0 of the view map, the tagged root frame, kept here because the base class does not
     * receive it.
     */
    private final android.widget.FrameLayout rootFrame;
    // runtime flag for identifying dirty expressions
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361988, 2);
        sViewsWithIds.put(2131362435, 3);
        sViewsWithIds.put(2131363257, 4);
        sViewsWithIds.put(2131361907, 5);
        sViewsWithIds.put(2131361922, 6);
        sViewsWithIds.put(2131362004, 7);
        sViewsWithIds.put(2131362982, 8);
        sViewsWithIds.put(2131361987, 9);
    }

    public AdBannerBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: 0 and 1 are found through their layout tags, the rest through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private AdBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (android.widget.FrameLayout) bindings[5]
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[2]
                , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[7]
                , (android.widget.ImageView) bindings[3]
                , (androidx.cardview.widget.CardView) bindings[8]
                , (android.widget.TextView) bindings[4]
                );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        setRootTag(root);
        // Replaces the starting -1 with the single flag 0x2 and schedules the first pass.
        invalidateAll();
    }


    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // No view depends on the flags, so the pass only resets them to zero.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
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
