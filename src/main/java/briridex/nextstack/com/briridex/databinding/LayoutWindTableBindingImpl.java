/*
 * Locates the root, the included header and the RecyclerView, then treats the header as a child
 * binding. invalidateAll, hasPendingBindings and setLifecycleOwner each forward to the header.
 * executeBindings only clears its own flags and then runs the header's pending work, because this
 * layout binds no expressions itself. A change reported by the header sets bit 0x1 and returns
 * true, which asks ViewDataBinding to schedule the pass that refreshes the header.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import briridex.nextstack.com.briridex.R;

public class LayoutWindTableBindingImpl extends LayoutWindTableBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots in total: slot 0, the root, holds one include whose binding lands in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_wind_table_header"},
            new int[] {1},
            new int[] {R.layout.layout_wind_table_header});
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView is found by id and stored in slot 2.
        sViewsWithIds.put(R.id.list_wind_table_content, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutWindTableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 matches the slot count declared above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutWindTableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, which is the header, handled as field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (briridex.nextstack.com.briridex.databinding.LayoutWindTableHeaderBinding) bindings[1]
            , (RecyclerView) bindings[2]
            );
        // Registers the header as a child binding so it is tracked together with this one.
        setContainedBinding(this.containerWindTableHeader);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Cascades so the header also rebinds from scratch.
        containerWindTableHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A header with pending work counts as pending here, so callers that wait on this binding
        // also wait on the header.
        if (containerWindTableHeader.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the header the same lifecycle owner as this binding.
        containerWindTableHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists, the header, so any other id is ignored.
                return onChangeContainerWindTableHeader((briridex.nextstack.com.briridex.databinding.LayoutWindTableHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContainerWindTableHeader(briridex.nextstack.com.briridex.databinding.LayoutWindTableHeaderBinding ContainerWindTableHeader, int fieldId) {
        // field id 0 means every property of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings now, so one executePendingBindings call on this
        // binding updates both.
        executeBindingsOn(containerWindTableHeader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): containerWindTableHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
