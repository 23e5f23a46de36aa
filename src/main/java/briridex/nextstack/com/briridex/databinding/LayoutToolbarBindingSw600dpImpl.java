/*
 * Binds the title of the toolbar's sw600dp layout variant; its logic matches the default toolbar
 * binding. It maps the back button, container and title label into three slots and clears the tags
 * on the container and label. It invalidates once so that the title is applied on the first pass.
 * Title changes set bit 0x1 and request a rebind. executeBindings atomically takes and clears the
 * flags, then pushes the title into the label when bit 0x1 or 0x2 is present.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import briridex.nextstack.com.briridex.R;

public class LayoutToolbarBindingSw600dpImpl extends LayoutToolbarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the back button is located by id, in slot 2, because no expression binds it; the
        // container and label take slots 0 and 1.
        sViewsWithIds.put(R.id.action_back, 2);
    }

    public LayoutToolbarBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 3 must match the highest slot index plus one. Here slot 2 is the back
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutToolbarBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.containerToolbar.setTag(null);
        this.labelTitle.setTag(null);
        setRootTag(root);
        // Without this call, a binding whose title is never set would never write the label. The
        // call sets bit 0x2 and schedules a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2, dropping any title bit and the initial all-ones
                // value; 0x2 still passes the 0x3 check.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than the title id is rejected with false. A non-String value throws
        // ClassCastException.
        if (24 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Sets bit 0x1 inside the lock shared with executeBindings, so the update cannot slip
            // between that method's read and its clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and zeroes the flags together, so a title set during the label update triggers
            // another pass.
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // Example: after setTitle("x") the flags are 0x1, 0x1 & 0x3 is nonzero and the label shows
        // "x"; when the flags are 0, the label is left alone.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelTitle, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
