/*
 * Binds a layout whose root holds an included wave-table header and a RecyclerView, and passes
 * both to BaseRecyclerBinding. The static tables tell mapBindings where each view goes in a
 * three-slot array: the root in slot 0, the header binding in slot 1 and the list in slot 2. Its
 * only state of its own is a dirty flag. Invalidation, the pending check, execution and the
 * lifecycle owner are each forwarded to the header binding, so the two always rebind together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.quavivik.solromex.R;

public final class WaveTableBinding2 extends BaseRecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIndices;

    static {
        // The three slots are root 0, header 1 and RecyclerView 2, and the header include is
        // attached under the view in slot 0.
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        includedLayouts.setIncludes(0, new String[]{"layout_wave_table_header"}, new int[]{1}, new int[]{R.layout.layout_wave_table_header});
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.recyclerView, 2);
    }

    private long mDirtyFlags;

    public WaveTableBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIndices));
    }

    private WaveTableBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (WaveTableContentBinding) bindings[1], (RecyclerView) bindings[2]);
        this.mDirtyFlags = -1L;
        // Registering the header as a contained binding makes this binding its parent for
        // rebinding.
        this.setContainedBinding(this.headerView);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until executeBindings resets it to
            // 0.
            this.mDirtyFlags = 2L;
        }
        this.headerView.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // The header's pending bindings run in the same pass, because this binding sets nothing
        // itself.
        ViewDataBinding.executeBindingsOn(this.headerView);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerView.setLifecycleOwner(lifecycleOwner);
    }
}
