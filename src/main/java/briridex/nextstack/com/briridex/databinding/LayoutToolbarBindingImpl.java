/*
 * Binds the toolbar layout's three views (back button, container and title label) to one nullable
 * title string. The constructor maps the view tree into a three-slot array, clears the tags on the
 * container and label, and calls invalidateAll so the first executeBindings writes the title.
 * setTitle, or setVariable with the title id, sets bit 0x1 in mDirtyFlags and requests a rebind.
 * executeBindings then reads and clears the flags under the same lock and sets the label text
 * whenever the title bit or the invalidate bit 0x2 is set.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import briridex.nextstack.com.briridex.R;

public class LayoutToolbarBindingImpl extends LayoutToolbarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The back button has an id but no binding expression, so it is placed in slot 2 by id.
        // Slots 0 and 1 hold the root container and the title label.
        sViewsWithIds.put(R.id.action_back, 2);
    }

    public LayoutToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of exactly 3 views; views listed in sViewsWithIds are found
        // by their ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.containerToolbar.setTag(null);
        this.labelTitle.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit so the first pass writes the label even if setTitle is never
        // called; in that case the label receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so the initial all-ones value and any pending title
                // bit are replaced by 0x2 alone. The 0x3 mask in executeBindings still matches
                // 0x2.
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
        // Only the title id is accepted; any other id returns false and changes nothing. A value
        // that is not a String fails with ClassCastException at the cast.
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
            // The title bit is set under the lock that executeBindings uses to read and clear the
            // flags.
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
            // Copying and zeroing in one locked step means a setTitle that arrives during the view
            // update sets a fresh bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        // The 0x3 mask covers both the title bit and the invalidate bit. For example, after
        // construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so the label gets the current
        // title.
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
