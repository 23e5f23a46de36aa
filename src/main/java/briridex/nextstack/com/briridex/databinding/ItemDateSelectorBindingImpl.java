/*
 * Concrete binding for item_date_selector that finds its views by id and otherwise does no binding
 * work. It has no variables, its dirty flag holds only an invalidate-all bit, and executeBindings
 * just clears that bit.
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

import briridex.nextstack.com.briridex.R;

public class ItemDateSelectorBindingImpl extends ItemDateSelectorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.label_week_day, 1);
        sViewsWithIds.put(R.id.label_date, 2);
        sViewsWithIds.put(R.id.label_pro, 3);
        // Slots 1 to 4 come from these ids, and slot 0 is the root container.
        sViewsWithIds.put(R.id.indicator_current_date, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout containerLayout;

    public ItemDateSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots, one for each view that mapBindings finds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemDateSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers differ from the parameter order: slot 4 is the indicator, slot 2 the date,
        // slot 3 labelPro and slot 1 the weekday.
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.containerLayout = (ConstraintLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find the container.
        this.containerLayout.setTag(null);
        setRootTag(root);
        // Sets the single flag, so hasPendingBindings returns true until the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // Reports every variable id as accepted without storing anything.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
