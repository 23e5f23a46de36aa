/*
 * Concrete FrameItemBinding with no binding expressions. It maps six view slots, keeps slots 5, 3
 * and 2 as the frame, title and subtitle, and holds the root FrameLayout privately. Its rebind
 * pass only clears the dirty flag, so hasPendingBindings is true from construction until the first
 * pass and again after each invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class FrameRowBinding extends FrameItemBinding {
    private final FrameLayout container;
    private long dirtyFlags = -1L;
    /**
     * Fills slots 1 to 5 by view id, while slot 0 comes from the root's binding tag; slots 1 and 4
     * are mapped but kept in no field.
     */
    private static final SparseIntArray VIEW_IDS;

    public FrameRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private FrameRowBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, (FrameLayout) views[5], (TextView) views[3], (TextView) views[2]);
        this.container = (FrameLayout) views[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(2131362185, 1);
        sparseIntArray.put(2131362648, 2);
        sparseIntArray.put(2131362647, 3);
        sparseIntArray.put(2131362486, 4);
        sparseIntArray.put(2131362206, 5);
    }

    @Override
    protected final void executeBindings() {
        // Nothing is bound, so clearing the flag is the whole pass.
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
        // This layout has no variables, so every id is reported as unhandled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
