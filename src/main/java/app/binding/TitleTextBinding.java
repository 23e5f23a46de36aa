/*
 * Binds a ConstraintLayout and its text view, both found only through layout tags, and writes "0"
 * into the text view on the first pass after invalidateAll. No id table is needed, so mapBindings
 * gets null and fills two slots.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class TitleTextBinding extends SingleTextBinding {

    // runtime flag for identifying dirty expressions
    private long dirtyFlags = -1;

    public TitleTextBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots, both tagged: 0 is the ConstraintLayout and 1 is the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private TitleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (android.widget.TextView) bindings[1]
                );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a request that arrives during the
            // pass is kept for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The 0x2 set by invalidateAll passes the 0x3 mask, so the text is set; once the flags are
        // zero, the text is left alone.
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleText.setText(String.valueOf(0));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the starting -1, so the pass acts on a single known bit.
            dirtyFlags = 0x2L;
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
