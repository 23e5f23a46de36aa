package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a screen with nineteen id slots, none kept as fields. Only slot 0, the LinearLayout,
 * is read, and the pass just clears flags.
 */
public final class MainScreenBinding extends LayoutBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots run 1 to 19 without gaps. The 20 passed to ViewDataBinding.q in the constructor is one more
        // than the highest slot.
        sViewsWithIds.put(2131362226, 1);
        sViewsWithIds.put(2131361846, 2);
        sViewsWithIds.put(2131362704, 3);
        sViewsWithIds.put(2131362196, 4);
        sViewsWithIds.put(2131363287, 5);
        sViewsWithIds.put(2131363154, 6);
        sViewsWithIds.put(2131362419, 7);
        sViewsWithIds.put(2131362763, 8);
        sViewsWithIds.put(2131362685, 9);
        sViewsWithIds.put(2131362180, 10);
        sViewsWithIds.put(2131362612, 11);
        sViewsWithIds.put(2131362611, 12);
        sViewsWithIds.put(2131362177, 13);
        sViewsWithIds.put(2131362699, 14);
        sViewsWithIds.put(2131362667, 15);
        sViewsWithIds.put(2131362670, 16);
        sViewsWithIds.put(2131363288, 17);
        sViewsWithIds.put(2131363155, 18);
        sViewsWithIds.put(2131362760, 19);
    }

    /**
     * Starts with every bit set; the o() call in the constructor then narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public MainScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private MainScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        return false;
    }
}
