/*
 * Binds a ConstraintLayout holding a close button, a pager, an action button and tabs. It maps
 * five slots and hands four of them to the base class in the base class's own order. No
 * expressions are bound, so each pass only clears the flag that invalidateAll set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class TabPagerScreenBinding extends TabPagerBinding {

    private static final SparseIntArray sViewsWithIds;

    // runtime flag for identifying dirty expressions
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // This table puts the close button in slot 1, the pager in 2, the action button in 3 and
        // the tabs in 4; the constructor reorders them for the base class.
        sViewsWithIds.put(2131361859, 1);
        sViewsWithIds.put(2131363286, 2);
        sViewsWithIds.put(2131361885, 3);
        sViewsWithIds.put(2131363153, 4);
    }

    public TabPagerScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private TabPagerScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the close button, action button, tabs and pager in that
        // order, so the slots go in as 1, 3, 4, 2.
        super(bindingComponent, root
                , (android.widget.ImageButton) bindings[1]
                , (androidx.appcompat.widget.AppCompatButton) bindings[3]
                , (com.google.android.material.tabs.TabLayout) bindings[4]
                , (androidx.viewpager2.widget.ViewPager2) bindings[2]
                );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected final void executeBindings() {
        synchronized (this) {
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
            dirtyFlags = 0x1L;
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
