/*
 * Binds a five-slot layout whose root is a ConstraintLayout, handing the root and an image button
 * to ButtonLayoutBaseBinding. It has no variables, so invalidateAll only marks a pass that
 * executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ButtonLayoutBinding extends ButtonLayoutBaseBinding {
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    static {
        SparseIntArray viewIds = new SparseIntArray();
        sViewsWithIds = viewIds;
        // Maps view ids to slots 1 to 4; only slot 2 is kept, as the button.
        viewIds.put(2131362226, 1);
        viewIds.put(2131361846, 2);
        viewIds.put(2131362704, 3);
        viewIds.put(2131362217, 4);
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
            // Any nonzero value makes hasPendingBindings return true until the next
            // executeBindings.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    public ButtonLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ButtonLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root container and slot 2 is the button; slots 1, 3 and 4 are located but
        // not kept.
        super(bindingComponent, root, (ImageButton) bindings[2], (ConstraintLayout) bindings[0]);
        // All bits are set while the base class is built; invalidateAll then resets them to 1.
        this.dirtyFlags = -1;
        this.container.setTag(null);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
