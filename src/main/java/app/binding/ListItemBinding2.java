/*
 * Binds a four-slot layout with a ConstraintLayout root, passing an image view, a title text and a
 * RecyclerView to ItemWeatherFooterBinding. No view is bound by expression, so executeBindings
 * only clears the pending bit that invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ListItemBinding2 extends briridex.nextstack.com.briridex.databinding.ItemWeatherFooterBinding {
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    static {
        SparseIntArray viewIds = new SparseIntArray();
        sViewsWithIds = viewIds;
        viewIds.put(2131362615, 1);
        viewIds.put(2131361860, 2);
        viewIds.put(2131362758, 3);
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

    public ListItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ListItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The leading 0 goes to the base constructor ahead of the views. Slot 2 is the image, slot
        // 1 the text and slot 3 the list.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[2], (TextView) bindings[1], (RecyclerView) bindings[3]);
        // All bits stay set until invalidateAll resets them to 1. The root in slot 0 has no field,
        // so its tag is cleared through the array.
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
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
        // Every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever reported.
        return false;
    }
}
