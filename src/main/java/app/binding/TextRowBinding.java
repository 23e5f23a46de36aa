/*
 * Binds a five-slot row whose root is a LinearLayout, passing the root, an image view and three
 * text views to ItemWeatherFooterLogBinding. No view is bound by expression, so invalidateAll only
 * raises a pending bit that executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class TextRowBinding extends briridex.nextstack.com.briridex.databinding.ItemWeatherFooterLogBinding {
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    static {
        SparseIntArray viewIds = new SparseIntArray();
        sViewsWithIds = viewIds;
        viewIds.put(2131362703, 1);
        viewIds.put(2131362511, 2);
        viewIds.put(2131362694, 3);
        viewIds.put(2131362617, 4);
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

    public TextRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private TextRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as the LinearLayout and slot 2 as the image; the text slots
        // are passed in the order 4, 3, 1.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (AppCompatImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[1]);
        // All bits stay set until invalidateAll resets them to 1.
        this.dirtyFlags = -1;
        // Clears the container's tag once mapBindings has located it.
        this.containerWeatherLog.setTag(null);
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
        // Rejects any variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
