/*
 * Binds a search bar layout that has no variables. It locates the root card, the text field and
 * the clear button for the base class, and otherwise just tracks a single pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavivik.solromex.R;

public final class SearchBarBinding extends briridex.nextstack.com.briridex.databinding.LayoutSearchViewBinding {

    private static final SparseIntArray viewIds;
    private long dirtyFlags = -1L;

    static {
        // The text field and clear button are found by id into slots 1 and 2; slot 0 is the root
        // card.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.searchEt, 1);
        viewIds.put(R.id.clearBtn, 2);
    }

    public SearchBarBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
    }

    private SearchBarBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ImageButton) bindings[2], (CardView) bindings[0],
                (EditText) bindings[1]);
        ((CardView) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        // Nothing depends on data, so a pass only clears the flag that invalidateAll set.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings true until the next executeBindings.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
