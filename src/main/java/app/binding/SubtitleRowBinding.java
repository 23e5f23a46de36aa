/*
 * Concrete ListItemBinding with no binding expressions: it maps five view slots and passes them to
 * the base as the divider, primary, secondary and tertiary views. Its rebind pass only clears the
 * dirty flag, which the constructor's invalidateAll sets to 1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SubtitleRowBinding extends ListItemBinding {
    /**
     * Fills slots 1 to 4 by view id; slot 0, the root, is found by its binding tag.
     */
    private static final SparseIntArray VIEW_IDS;
    private long dirtyFlags = -1L;

    public SubtitleRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private SubtitleRowBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Position matters here: the divider is slot 4, primary slot 2, secondary slot 3 and
        // tertiary slot 1, so changing the id map changes which view each field gets.
        super(bindingComponent, root, (View) views[4], (TextView) views[2], (TextView) views[3], (TextView) views[1]);

        ((ConstraintLayout) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(2131362715, 1);
        sparseIntArray.put(2131362615, 2);
        sparseIntArray.put(2131362668, 3);
        sparseIntArray.put(2131362518, 4);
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
