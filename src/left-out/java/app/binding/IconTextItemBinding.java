package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.d_2;
import androidx.databinding.g_2;

/**
 * A binding with no variables: its flags only record that a pass is pending, and i() just clears
 * them.
 */
public final class IconTextItemBinding extends ImageTextBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362703, 1);
        sViewsWithIds.put(2131362694, 2);
        sViewsWithIds.put(2131362468, 3);
    }

    private long mDirtyFlags = -1L;

    public IconTextItemBinding(d_2 bindingComponent, View root) {
        // The 4 passed to g_2.q is one more than the highest slot in sViewsWithIds, which is 3.
        this(bindingComponent, root, g_2.q(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private IconTextItemBinding(d_2 bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the image and slots 2 and 1 are the texts, in that argument order.
        super(bindingComponent, root, (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
            mDirtyFlags = 2;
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
