/*
 * Binds a layout with a root and two mapped texts but no variables. Its bind pass does nothing
 * except clear the dirty flag, so it only reports whether a pass is pending. The constructor
 * captures the root, registers itself on the view and invalidates once.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import briridex.nextstack.com.briridex.R;
import androidx.databinding.ViewDataBinding;

public final class TwoTextBinding extends LayoutBinding {
    /// All Binding Fields
    private static final SparseIntArray viewIds;
    /**
     * Starts at -1 so the binding reads as pending until the constructor's invalidateAll sets it
     * to 1.
     */
    private long dirtyFlags = -1;

    static {
        viewIds = new SparseIntArray();
        // priceText and valueText fill slots 1 and 2 of the three-slot array but are not stored in
        // fields; only the root in slot 0 is used.
        viewIds.put(R.id.priceText, 1);
        viewIds.put(R.id.valueText, 2);
    }

    public TwoTextBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, (ViewDataBinding.IncludedLayouts) null, TwoTextBinding.viewIds));
    }

    // The views are mapped once and handed to the constructor that binds them
    private TwoTextBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Passes no mapped views to LayoutBinding and declares zero observable local fields.
        super(bindingComponent, view, 0);

        ((LinearLayout) bindings[0]).setTag(null);

        this.setRootTag(view);
        this.invalidateAll();
    }

    /// Binding Lifecycle - Core Functions
    @Override
    protected final void executeBindings() {
        // With no variables, a pass consists only of clearing the flags, after which
        // hasPendingBindings returns false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only state this binding ever records.
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because this layout has no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
