/*
 * Binds the forgot-password layout to its views and its included toolbar. The constructor maps the
 * inflated view tree into a seven-slot array, hands the typed views and the toolbar binding to the
 * superclass, then marks everything dirty. Each rebind takes and clears the dirty bits under a
 * lock. A full invalidation sets the email field's hint, and every pass also runs the toolbar's
 * pending bindings. The toolbar binding is watched as local field 0, so a change in it marks this
 * binding dirty too.
 */
package briridex.nextstack.com.briridex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import briridex.nextstack.com.briridex.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavivik.solromex.widgets.ActionView;

public class FragmentForgotPasswordBindingImpl extends FragmentForgotPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 (the root) includes one layout, the toolbar, whose binding lands in slot 2 of the
        // seven-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_toolbar});
        // Views found by id fill slots 3 to 6; slot 1 is the tagged email input and slot 2 the
        // include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_title, 3);
        sViewsWithIds.put(R.id.cont_email, 4);
        sViewsWithIds.put(R.id.guide_line_center, 5);
        sViewsWithIds.put(R.id.action_send, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentForgotPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns the seven-slot array that the private constructor
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, the toolbar binding, under local id
        // 0.
        super(bindingComponent, root, 1
            , (ActionView) bindings[6]
            , (TextInputLayout) bindings[4]
            , (View) bindings[5]
            , (TextInputEditText) bindings[1]
            , (LayoutToolbarBinding) bindings[2]
            , (TextView) bindings[3]
            );
        this.inputEmail.setTag(null);
        // Registers the toolbar as a child binding so that rebinds and lifecycle changes reach it.
        setContainedBinding(this.lToolbar);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means full rebind; it is assigned, not ORed, so a pending 0x1 toolbar
                // bit is dropped because the toolbar is invalidated directly next.
                mDirtyFlags = 0x2L;
        }
        lToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending work here too.
        if (lToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        lToolbar.setLifecycleOwner(lifecycleOwner);
    }

        @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLToolbar(LayoutToolbarBinding LToolbar, int fieldId) {
        // field id 0 means any property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes arriving during this pass set fresh
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 0x2 and the hint becomes the label_email
        // string plus an asterisk; if only the toolbar changed the flags are 0x1 and the hint is
        // left alone.
        if ((dirtyFlags & 0x2L) != 0) {
            inputEmail.setHint(inputEmail.getResources().getString(R.string.label_email) + "*");
        }
        // Runs on every pass whatever the bits, since the toolbar tracks its own dirty state.
        executeBindingsOn(lToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
