/*
 * Variable-free binding for a screen that hosts a fragment container, a back button and a title.
 * It maps the layout's views by id and exposes the back ImageButton and the root ConstraintLayout
 * through BaseButtonBinding. Its binding pass only clears the dirty flag, because no data is bound
 * to any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.quavivik.solromex.R;

public final class FragmentContainerBinding extends BaseButtonBinding {
    private static final SparseIntArray viewIds = new SparseIntArray();

    private long dirtyFlags = -1;

    static {
        // Slot 0 holds the root ConstraintLayout, and these ids fill slots 1 to 4 of the five-slot
        // array.
        viewIds.put(R.id.nav_back, 1);
        viewIds.put(R.id.back_btn, 2);
        viewIds.put(R.id.nav_container, 4);
        viewIds.put(R.id.screen_title, 3);
    }

    public FragmentContainerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIds));
    }

    private FragmentContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ImageButton) bindings[2],
                (ConstraintLayout) bindings[0]);
        FragmentContainerView navContainer = (FragmentContainerView) bindings[4];
        ConstraintLayout navBack = (ConstraintLayout) bindings[1];
        TextView screenTitle = (TextView) bindings[3];
        // Clears the root's binding tag once the root has been mapped.
        this.constraintLayout.setTag(null);
        this.setRootTag(root);
        // Sets the single flag so the first pass runs and clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to push to the views. Clearing the flag makes hasPendingBindings report
        // false after the first pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
