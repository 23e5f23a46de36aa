package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.d_2;
import androidx.databinding.g_2;

/**
 * A binding with no variables and no view fields. Slots 1 and 2 are collected but never kept; only
 * slot 0 is read.
 */
public final class TextPairBinding2 extends LayoutBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362651, 1);
        sViewsWithIds.put(2131362708, 2);
    }

    private long mDirtyFlags = -1L;

    public TextPairBinding2(d_2 bindingComponent, View root) {
        // The 3 passed to g_2.q is one more than the highest slot in sViewsWithIds, which is 2.
        this(bindingComponent, root, g_2.q(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private TextPairBinding2(d_2 bindingComponent, View root, Object[] bindings) {
        // Passes 0 as localFieldCount, like the other bindings here that observe no fields.
        super(bindingComponent, root, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        u(root);
        o();
    }

    @Override
    public final boolean m() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void o() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        r();
    }

    @Override
    protected final void i() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
