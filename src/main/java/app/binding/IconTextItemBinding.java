/*
 * Concrete binding for an image-and-text item. It maps the image and two texts by id and passes
 * them to ImageTextBinding, so its binding pass only clears the dirty flags. setVariable accepts
 * no variable and no field change is handled.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class IconTextItemBinding extends ImageTextBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362703, 1);
        sViewsWithIds.put(2131362694, 2);
        sViewsWithIds.put(2131362468, 3);
    }

    /**
     * Starts with all bits set; invalidateAll later sets it to 2 and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public IconTextItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 passed to ViewDataBinding.q is one more than the highest slot in sViewsWithIds, which is 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private IconTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the image and slots 2 and 1 are the two texts, matching the ids registered
        // above; slot 0 is the root.
        super(bindingComponent, root, (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Nothing is written to views; clearing the flags only makes hasPendingBindings return
            // false.
            mDirtyFlags = 0;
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
