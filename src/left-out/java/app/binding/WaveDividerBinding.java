/*
 * Holds references to a layout's chart, divider, image, plain view and text views, so other code
 * can fill them directly. The layout declares no variables or expressions, so the binding cycle
 * only sets and clears a pending bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.divider.MaterialDivider;

public final class WaveDividerBinding extends WaveDividerBaseBinding {
    /**
     * Maps view ids to slots 1 to 24 of the bindings array; slot 0 is the root layout.
     */
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    static {
        SparseIntArray viewIds = new SparseIntArray();
        sViewsWithIds = viewIds;
        viewIds.put(2131362211, 1);
        viewIds.put(2131362615, 2);
        viewIds.put(2131362703, 3);
        viewIds.put(2131362518, 4);
        viewIds.put(2131362657, 5);
        viewIds.put(2131362313, 6);
        viewIds.put(2131362622, 7);
        viewIds.put(2131362305, 8);
        viewIds.put(2131362507, 9);
        viewIds.put(2131362304, 10);
        viewIds.put(2131362637, 11);
        viewIds.put(2131362309, 12);
        viewIds.put(2131362043, 13);
        viewIds.put(2131362216, 14);
        viewIds.put(2131362319, 15);
        viewIds.put(2131362692, 16);
        viewIds.put(2131362316, 17);
        viewIds.put(2131362693, 18);
        viewIds.put(2131362317, 19);
        viewIds.put(2131362640, 20);
        viewIds.put(2131362310, 21);
        viewIds.put(2131362650, 22);
        viewIds.put(2131362312, 23);
        viewIds.put(2131362306, 24);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 only marks a pending pass. executeBindings has nothing to update, so it just
            // clears the bit.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    public WaveDividerBinding(DataBindingComponent bindingComponent, View root) {
        // Uses twenty-five slots; several of the located slots are not passed on to the base
        // class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }

    private WaveDividerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LineChart) bindings[13], (ConstraintLayout) bindings[0], (MaterialDivider) bindings[24], (ImageView) bindings[9], (View) bindings[4], (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[11], (TextView) bindings[5], (TextView) bindings[16], (TextView) bindings[18], (TextView) bindings[3]);
        // All bits are set while the base constructor runs, then invalidateAll resets them to 1.
        this.dirtyFlags = -1L;
        // Only the root layout's tag is cleared here.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variables: any id returns false, so a caller that sets a variable on this
        // binding sees it rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count is 0, so no change is
        // ever reported.
        return false;
    }
}
