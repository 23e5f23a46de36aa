/*
 * Concrete binding for a layout whose root is the RecyclerView itself: a one-slot mapBindings
 * array yields slot 0, which becomes recyclerView. No variables are bound, so a binding pass only
 * clears the flag.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerContentBinding extends RecyclerBinding {

    private long mDirtyFlags = -1L;

    public RecyclerContentBinding(DataBindingComponent bindingComponent, View root) {
        // No id table is passed, since the root is the only view needed.
        super(bindingComponent, root, ((RecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]));
        recyclerView.setTag(null);
        setRootTag(root);
        // Requests the pass that resets the -1 flags, after which hasPendingBindings turns false.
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
