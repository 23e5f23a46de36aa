/*
 * Concrete binding for item_map_details that shows the MapDetails title followed by a colon in one
 * label and its value in the other. setDetails stores the object, sets dirty bit 0x1 and schedules
 * a rebind. executeBindings takes a snapshot of the flags and clears them under a lock. When the
 * data bit or the invalidate-all bit is set, it reads both strings and writes them through
 * TextViewBindingAdapter.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quavivik.local.model.MapDetails;

public class ItemMapDetailsBindingImpl extends ItemMapDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; all three views are found through the tags that mapBindings
        // reads, which is why each tag is cleared below.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout containerLayout;

    public ItemMapDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMapDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the title label and slot 2 the value label, while slot 0 is the root
        // container.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.labelTitle.setTag(null);
        // Clearing these tags removes markers that were needed only while mapBindings searched the
        // hierarchy.
        this.labelValue.setTag(null);
        this.containerLayout = (ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate-all bit 0x2 makes the first pass write both labels even when
                // details is still null.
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
        // Only variable id 4 is accepted; any other id returns false. A non-MapDetails object for
        // id 4 throws ClassCastException.
        if (4 == variableId) {
            setDetails((MapDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetails(@Nullable MapDetails Details) {
        this.mDetails = Details;
        synchronized(this) {
            // The bit is set under the lock, so a pass that has already taken its snapshot leaves
            // it in place for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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
            // Reading and clearing together means a change made after this point schedules a
            // further pass instead of being dropped.
            mDirtyFlags = 0;
        }
        MapDetails details = mDetails;
        String detailsTitleJavaLangObjectNull = null;
        String detailsValue = null;
        String detailsTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (details != null) {
                    // read details.value
                    detailsValue = details.getValue();
                    // read details.title
                    detailsTitle = details.getTitle();
                }


                // read (details.title) + (":")
                detailsTitleJavaLangObjectNull = (detailsTitle) + (":");
        }
        // Mask 0x3 admits both bits. For example, flags of 0x2 after invalidateAll give 0x2 & 0x3
        // = 0x2, so both labels are written.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.labelTitle, detailsTitleJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.labelValue, detailsValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): details
        flag 1 (0x2L): null
    flag mapping end*/
}
