/*
 * Binds an input form made of an action view, a text field and an included title-bar layout that
 * has its own TitleBarBinding. The header binding is registered as contained. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to it after handling this
 * binding's own state. The only expression evaluated here is the field hint, set on passes that
 * follow invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.TextInputEditText;
import com.quavivik.solromex.widgets.ActionView;

public final class InputFormBinding extends ActionInputBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray SPARSE_VIEW_IDS;
    private long dirtyFlags = -1L;

    public InputFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, SPARSE_VIEW_IDS));
    }

    private InputFormBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Slot 2 holds the included layout's binding object rather than a view, hence the cast to
        // TitleBarBinding.
        super(bindingComponent, root, (ActionView) views[6], (View) views[5], (TextInputEditText) views[1], (TitleBarBinding) views[2]);
        this.valueEditText.setTag(null);
        setContainedBinding(this.headerBinding);
        ((ConstraintLayout) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES = includes;
        // Declares that slot 0 includes layout_toolbar and that its binding fills slot 2.
        includes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{2}, new int[]{2131559152});
        SparseIntArray sparseIntArray = new SparseIntArray();
        SPARSE_VIEW_IDS = sparseIntArray;
        sparseIntArray.put(2131362704, 3);
        sparseIntArray.put(2131362173, 4);
        sparseIntArray.put(2131362418, 5);
        sparseIntArray.put(2131361892, 6);
    }

    @Override
    protected final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((j & 2) != 0) {
            // Appends an asterisk to the string resource, so resource text T shows as the hint T*.
            this.valueEditText.setHint(this.valueEditText.getResources().getString(2132017409) + "*");
        }
        // The included binding's pending work runs on every pass, even when this binding's own
        // flags were clear.
        ViewDataBinding.executeBindingsOn(this.headerBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock; pending work in the header alone is enough to report true.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }
}
