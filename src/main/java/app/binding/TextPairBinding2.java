/*
 * Concrete LayoutBinding for a LinearLayout root with two more views found by id; neither is kept
 * in a field, so the binding exposes only its root. invalidateAll sets one flag bit and requests a
 * rebind, and executeBindings clears it without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class TextPairBinding2 extends LayoutBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // mapBindings fills slots 1 and 2, but the constructor does not read them.
        sViewsWithIds.put(2131362651, 1);
        sViewsWithIds.put(2131362708, 2);
    }

    private long mDirtyFlags = -1L;

    public TextPairBinding2(DataBindingComponent bindingComponent, View root) {
        // The 3 passed to ViewDataBinding.q is one more than the highest slot in sViewsWithIds, which is 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private TextPairBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no handled change for any observed field; the local field count is 0.
        return false;
    }
}
