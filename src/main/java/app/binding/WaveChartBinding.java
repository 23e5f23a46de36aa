/*
 * Binds a seven-slot layout whose root is a ShimmerFrameLayout, handing the views to
 * WaveChartBaseBinding. The layout has no variables or expressions, so the binding cycle only
 * raises a pending bit in invalidateAll and clears it in executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quavivik.solromex.features.details.wave.marker.DraggableLineChart;

public final class WaveChartBinding extends WaveChartBaseBinding {
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    static {
        SparseIntArray viewIds = new SparseIntArray();
        sViewsWithIds = viewIds;
        viewIds.put(2131362610, 1);
        viewIds.put(2131362615, 2);
        viewIds.put(2131362660, 3);
        viewIds.put(2131362492, 4);
        viewIds.put(2131362733, 5);
        viewIds.put(2131362465, 6);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    public WaveChartBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private WaveChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 is icon, slot 4 iconAlt, slot 2 label, slot 3 value, slot 5 the chart and slot 0
        // the root shimmer; slot 1 is located but not kept.
        super(bindingComponent, root, (ImageView) bindings[6], (ImageView) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (DraggableLineChart) bindings[5], (ShimmerFrameLayout) bindings[0]);
        // All bits stay set until invalidateAll resets them to 1.
        this.dirtyFlags = -1;
        // The shimmer is the root view, so this clears the root's tag.
        this.shimmer.setTag(null);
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
        // Accepts no variables; every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
