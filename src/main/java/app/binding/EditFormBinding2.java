/*
 * Binds a form layout with four text inputs and an included toolbar layout, and sets each input's
 * hint to a string resource with an asterisk appended. mapBindings fills seventeen slots and
 * builds the toolbar's own binding in slot 5 from sIncludes. The constructor marks that binding as
 * contained, and dirty checks, full invalidation, binding passes and the lifecycle owner are all
 * passed on from this binding to the toolbar. Only invalidateAll sets a flag here, since
 * setVariable and onFieldChange accept nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public final class EditFormBinding2 extends ProfileBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // runtime flag for identifying dirty expressions
    private long dirtyFlags = -1;

    static {
        // Seventeen slots; the root in slot 0 contains one include, and that include's binding
        // goes into slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{5}, new int[]{2131559152});
        sViewsWithIds = new SparseIntArray();
        // Ids for slots 6 to 16; slots 1 to 4 hold the inputs, which are found through their
        // layout tags.
        sViewsWithIds.put(2131362704, 6);
        sViewsWithIds.put(2131362174, 7);
        sViewsWithIds.put(2131362173, 8);
        sViewsWithIds.put(2131362175, 9);
        sViewsWithIds.put(2131362176, 10);
        sViewsWithIds.put(2131362613, 11);
        sViewsWithIds.put(2131361871, 12);
        sViewsWithIds.put(2131361875, 13);
        sViewsWithIds.put(2131361887, 14);
        sViewsWithIds.put(2131361897, 15);
        sViewsWithIds.put(2131361896, 16);
    }

    public EditFormBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private EditFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (com.quavivik.solromex.widgets.ActionView) bindings[12]
                , (com.quavivik.solromex.widgets.ActionView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[15]
                , (android.widget.EditText) bindings[4]
                , (android.widget.EditText) bindings[2]
                , (android.widget.EditText) bindings[1]
                , (android.widget.EditText) bindings[3]
                , (briridex.nextstack.com.briridex.databinding.LayoutToolbarBinding) bindings[5]
                , (com.quavivik.solromex.widgets.ActionView) bindings[11]
                );
        // Clears the binding tags the layout placed on the four inputs once they have been mapped.
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.thirdInput.setTag(null);
        this.fourthInput.setTag(null);
        // Makes the toolbar binding send its rebind requests through this binding rather than
        // scheduling them on its own.
        setContainedBinding(toolbar);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a copy of the flags and clears them under the lock, so a rebind requested
            // while the hints are being set marks fresh bits for the next pass instead of being
            // lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the 0x2 bit from invalidateAll sets the hints; for example, a resource string
        // "City" becomes the hint "City*".
        if ((dirtyFlags & 0x2L) != 0) {
            this.firstInput.setHint(this.firstInput.getResources().getString(2132017390) + "*");
            this.secondInput.setHint(this.secondInput.getResources().getString(2132017409) + "*");
            this.thirdInput.setHint(this.thirdInput.getResources().getString(2132017424) + "*");
            this.fourthInput.setHint(this.fourthInput.getResources().getString(2132017482) + "*");
        }
        // Runs the toolbar's pending bindings after this binding's own, within the same pass.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when the included toolbar still has some, even if this binding's
        // flags are zero.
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
        // Invalidates the toolbar too, so a full rebind refreshes both layouts.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Gives the toolbar the same owner, so its observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
