/*
 * Concrete binding whose views are all found by id. The constructor hands them to
 * FragmentPremiumBinding in that base's parameter order, with a local field count of 0.
 * invalidateAll sets bit 0 and requests a rebind. hasPendingBindings stays true from construction
 * until the first executeBindings clears the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import android.widget.ImageButton;
import android.widget.TextView;

import briridex.nextstack.com.briridex.databinding.FragmentPremiumBinding;
import com.google.android.material.tabs.TabLayout;
import eightbitlab.com.blurview.BlurView;

/**
 * Binding of fragment_premium: its nineteen id slots are FragmentPremiumBinding's views. The layout
 * binds no variables, so the pass just clears flags.
 */
public final class MainScreenBinding extends FragmentPremiumBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots run 1 to 19 without gaps. The 20 passed to ViewDataBinding.q in the constructor is one more
        // than the highest slot.
        sViewsWithIds.put(2131362226, 1);
        sViewsWithIds.put(2131361846, 2);
        sViewsWithIds.put(2131362704, 3);
        sViewsWithIds.put(2131362196, 4);
        sViewsWithIds.put(2131363287, 5);
        sViewsWithIds.put(2131363154, 6);
        sViewsWithIds.put(2131362419, 7);
        sViewsWithIds.put(2131362763, 8);
        sViewsWithIds.put(2131362685, 9);
        sViewsWithIds.put(2131362180, 10);
        sViewsWithIds.put(2131362612, 11);
        sViewsWithIds.put(2131362611, 12);
        sViewsWithIds.put(2131362177, 13);
        sViewsWithIds.put(2131362699, 14);
        sViewsWithIds.put(2131362667, 15);
        sViewsWithIds.put(2131362670, 16);
        sViewsWithIds.put(2131363288, 17);
        sViewsWithIds.put(2131363155, 18);
        sViewsWithIds.put(2131362760, 19);
    }

    /**
     * -1 marks pending work from construction onward.
     */
    private long mDirtyFlags = -1L;

    public MainScreenBinding(DataBindingComponent bindingComponent, View root) {
        // 20 slots: slot 0 is the root LinearLayout and slots 1 to 19 come from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private MainScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type behind that slot's id, or a ClassCastException is
        // thrown at construction. Slot order is not parameter order; for example, the first view
        // argument is slot 2 and the last is slot 17.
        super(bindingComponent, root, 0, (ImageButton) bindings[2], (ConstraintLayout) bindings[13],
                (BlurView) bindings[10], (NestedScrollView) bindings[4], (ConstraintLayout) bindings[1],
                (Guideline) bindings[7], (TextView) bindings[12], (TextView) bindings[11], (TextView) bindings[15],
                (TextView) bindings[16], (TextView) bindings[9], (TextView) bindings[14], (TextView) bindings[3],
                (RecyclerView) bindings[19], (RecyclerView) bindings[8], (TabLayout) bindings[6],
                (TabLayout) bindings[18], (ViewPager2) bindings[5], (ViewPager2) bindings[17]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Queues the single binding pass needed to clear the initial flags.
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
            // Only one flag bit is used, since there is no variable setter here.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // No view updates happen, so the views keep what the layout gave them.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells callers of setVariable that no variable id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
