/*
 * Concrete ButtonBinding with no binding expressions: of five mapped view slots it keeps only slot
 * 2, as closeButton, and clears the root's binding tag. Its rebind pass only clears the dirty
 * flag, and setVariable and onFieldChange both return false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ToolbarBinding extends ButtonBinding {
    /**
     * Maps view ids to slots 1 to 4; slots 1, 3 and 4 are located but stored in no field.
     */
    private static final SparseIntArray VIEW_IDS;
    private long dirtyFlags = -1L;

    public ToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, (ImageButton) views[2]);
        ((ConstraintLayout) views[0]).setTag(null);
        setRootTag(root);
        // Sets flag value 1 and requests the first rebind, which only clears it again.
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(2131362226, 1);
        sparseIntArray.put(2131361846, 2);
        sparseIntArray.put(2131362704, 3);
        sparseIntArray.put(2131362194, 4);
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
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
