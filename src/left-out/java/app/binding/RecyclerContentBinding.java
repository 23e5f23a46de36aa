package app.binding;

import android.view.View;

import androidx.databinding.d_2;
import androidx.databinding.g_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * No variables. Its pass only clears the flags, so o() and i() just set and reset mDirtyFlags.
 */
public final class RecyclerContentBinding extends RecyclerBinding {

    private long mDirtyFlags = -1L;

    public RecyclerContentBinding(d_2 bindingComponent, View root) {
        // Slot 0 is the RecyclerView itself. No id map is passed, so only that slot is read.
        super(bindingComponent, root, ((RecyclerView) g_2.q(bindingComponent, root, 1, null, null)[0]));
        recyclerView.setTag(null);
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
