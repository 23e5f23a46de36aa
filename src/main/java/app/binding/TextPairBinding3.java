/*
 * Binds a ConstraintLayout whose tagged text view is the title, and writes the text "0" to it
 * whenever invalidateAll has marked the binding dirty. The constructor clears both tags and calls
 * invalidateAll, so the first pass after construction sets the text. With no variables or observed
 * fields, nothing else in this class marks it dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class TextPairBinding3 extends SingleTextBinding {

    private static final SparseIntArray sViewsWithIds;

    // runtime flag for identifying dirty expressions
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only slot 2 is found by id; slots 0 and 1 come from layout tags.
        sViewsWithIds.put(2131363249, 2);
    }

    public TextPairBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private TextPairBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
            // Copies and clears the flags under the lock, then acts on the copy outside it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The 0x2 set by invalidateAll passes this mask: 0x2 & 0x3 = 0x2, which is nonzero, so the
        // text is written.
        if ((dirtyFlags & 0x3L) != 0) {
            // String.valueOf(0) yields the text "0".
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
