/*
 * Binds a ConstraintLayout card through a five-slot view map, while passing no views to its base
 * class, only the value 0. It clears the root's binding tag, registers itself on the root and
 * schedules one pass, which only resets the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class StatusCardBinding extends LayoutBinding {

    private static final SparseIntArray sViewsWithIds;

    // runtime flag for identifying dirty expressions
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids for slots 1 to 4; slot 0, the root, is found through its tag.
        sViewsWithIds.put(2131362716, 1);
        sViewsWithIds.put(2131362489, 2);
        sViewsWithIds.put(2131362604, 3);
        sViewsWithIds.put(2131362981, 4);
    }

    public StatusCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private StatusCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This base constructor takes only the component, the root and 0, so no mapped child view
        // is handed on.
        super(bindingComponent, root, 0
                );
        ((ConstraintLayout) bindings[0]).setTag(null);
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
            // Setting 0x1 makes hasPendingBindings return true until executeBindings runs.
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
