/*
 * Binds a ConstraintLayout with an included toolbar layout and a WebView, mapping three slots; the
 * toolbar's binding is built into slot 1 from sIncludes. It binds no expressions of its own. It
 * passes each binding pass, dirty check, full invalidation and lifecycle owner on to the toolbar
 * binding, which it marks as contained so the toolbar's rebinds go through this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public final class WebViewBinding extends WebToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // runtime flag for identifying dirty expressions
    private long dirtyFlags = -1;

    static {
        // Three slots: the root at 0 holds one include, whose binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{2131559152});
        sViewsWithIds = new SparseIntArray();
        // The WebView is the only view found by id.
        sViewsWithIds.put(2131363297, 2);
    }

    public WebViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (briridex.nextstack.com.briridex.databinding.LayoutToolbarBinding) bindings[1]
                , (android.webkit.WebView) bindings[2]
                );
        // Makes the toolbar's rebind requests go through this binding instead of being scheduled
        // on their own.
        setContainedBinding(toolbar);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Even with nothing of its own to bind, the pass still runs the toolbar's pending
        // bindings.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when the toolbar has some, even if this binding's flags are zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // Full invalidation covers the toolbar as well, so both are rebound on the next pass.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the toolbar the same owner, so its observers follow this binding's lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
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
