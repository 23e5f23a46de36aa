/*
 * Binds a wind table header layout to one nullable Boolean, isExpanded, which switches the date
 * filter label and six source text views between VISIBLE and INVISIBLE. The public constructor
 * collects the inflated views into a 34-slot array, the private one passes them to the superclass,
 * clears their tags and calls invalidateAll to schedule the first bind. Setters record what
 * changed as bits in mDirtyFlags under the object lock and request a rebind. executeBindings later
 * takes and clears those bits and writes the visibility only when bit 0x1 or 0x2 is set.
 */
package briridex.nextstack.com.briridex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

public class LayoutWindTableHeaderBindingImpl extends LayoutWindTableHeaderBinding {

    /**
     * Null because the layout includes no other bound layouts, so mapBindings has no included
     * bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slot in the bindings array; slots 0 to 7, which the private
     * constructor also reads, get no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indexes run from 8 to 33, so the array size of 34 passed to mapBindings covers every
        // slot the private constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_rows, 8);
        sViewsWithIds.put(R.id.img_header_time, 9);
        sViewsWithIds.put(R.id.img_header_wind, 10);
        sViewsWithIds.put(R.id.divider_speed, 11);
        sViewsWithIds.put(R.id.img_header_gusts, 12);
        sViewsWithIds.put(R.id.divider_gust, 13);
        sViewsWithIds.put(R.id.img_direction_gusts, 14);
        sViewsWithIds.put(R.id.divider_direction, 15);
        sViewsWithIds.put(R.id.placeholder_wind_arrow, 16);
        sViewsWithIds.put(R.id.divider_arrow, 17);
        sViewsWithIds.put(R.id.img_header_temperature, 18);
        sViewsWithIds.put(R.id.divider_temperature, 19);
        sViewsWithIds.put(R.id.img_header_pressure, 20);
        sViewsWithIds.put(R.id.divider_pressure, 21);
        sViewsWithIds.put(R.id.img_header_humdity, 22);
        sViewsWithIds.put(R.id.divider_humidity, 23);
        sViewsWithIds.put(R.id.chart_wind_scales, 24);
        sViewsWithIds.put(R.id.label_scale_max, 25);
        sViewsWithIds.put(R.id.label_scale_int4, 26);
        sViewsWithIds.put(R.id.label_scale_int3, 27);
        sViewsWithIds.put(R.id.label_scale_int2, 28);
        sViewsWithIds.put(R.id.label_scale_int1, 29);
        sViewsWithIds.put(R.id.label_scale_min, 30);
        sViewsWithIds.put(R.id.expandable_layout, 31);
        sViewsWithIds.put(R.id.container_expanded_rows, 32);
        sViewsWithIds.put(R.id.divider_end, 33);
    }

    public LayoutWindTableHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns the filled array, which the
        // private constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private LayoutWindTableHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the type and position of the superclass constructor parameter: a
        // wrong index throws ClassCastException or wires the wrong view. The 0 is the local field
        // count, since no observable fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.divider.MaterialDivider) bindings[17]
            , (com.google.android.material.divider.MaterialDivider) bindings[15]
            , (com.google.android.material.divider.MaterialDivider) bindings[33]
            , (com.google.android.material.divider.MaterialDivider) bindings[13]
            , (com.google.android.material.divider.MaterialDivider) bindings[23]
            , (com.google.android.material.divider.MaterialDivider) bindings[21]
            , (com.google.android.material.divider.MaterialDivider) bindings[11]
            , (com.google.android.material.divider.MaterialDivider) bindings[19]
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[31]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[30]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags of the root container and the seven views whose visibility this binding
        // sets, so they hold no tag once mapping is done.
        this.containerWindTableHeader.setTag(null);
        this.labelDateFilter.setTag(null);
        this.txtDirectionSource.setTag(null);
        this.txtGustsSource.setTag(null);
        this.txtHumiditySource.setTag(null);
        this.txtPressureSource.setTag(null);
        this.txtSpeedSource.setTag(null);
        this.txtTempSource.setTag(null);
        // Stores this binding on the root view so a later bind call on the same view can find it.
        setRootTag(root);
        // Forces a first bind even if setIsExpanded is never called; with mIsExpanded still null
        // the seven views start INVISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 bit is replaced by 0x2, which
                // executeBindings treats the same way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to apply.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the id of the isExpanded variable
        if (8 == variableId) {
            setIsExpanded((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsExpanded(@Nullable java.lang.Boolean IsExpanded) {
        // The value is stored before the dirty bit is set, so a bind that sees the 0x1 bit also
        // reads the new value.
        this.mIsExpanded = IsExpanded;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property callbacks for id 8, then schedules executeBindings instead
        // of updating views right away.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags inside the lock means a setter call made during this pass
        // sets a fresh bit and gets its own later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isExpanded = mIsExpanded;
        int isExpandedViewVISIBLEViewINVISIBLE = 0;
        boolean safeUnboxIsExpanded = false;

        // Mask 0x3 covers the isExpanded bit and the full-invalidate bit. Example: after
        // setIsExpanded(true) the flags are 0x1, 0x1 & 0x3 is nonzero, safeUnbox gives true and
        // every view gets VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

                // a null isExpanded counts as false
                safeUnboxIsExpanded = androidx.databinding.ViewDataBinding.safeUnbox(isExpanded);

                if((dirtyFlags & 0x3L) != 0) {
                    if(safeUnboxIsExpanded) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // INVISIBLE, unlike GONE, keeps each hidden view's space in the layout, so hiding
                // these views does not move the rest of the header.
                isExpandedViewVISIBLEViewINVISIBLE = ((safeUnboxIsExpanded) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Runs under the same condition as the calculation above, so the views are only touched
        // when the value may have changed.
        if ((dirtyFlags & 0x3L) != 0) {

            this.labelDateFilter.setVisibility(isExpandedViewVISIBLEViewINVISIBLE);
            this.txtDirectionSource.setVisibility(isExpandedViewVISIBLEViewINVISIBLE);
            this.txtGustsSource.setVisibility(isExpandedViewVISIBLEViewINVISIBLE);
            this.txtHumiditySource.setVisibility(isExpandedViewVISIBLEViewINVISIBLE);
            this.txtPressureSource.setVisibility(isExpandedViewVISIBLEViewINVISIBLE);
            this.txtSpeedSource.setVisibility(isExpandedViewVISIBLEViewINVISIBLE);
            this.txtTempSource.setVisibility(isExpandedViewVISIBLEViewINVISIBLE);
        }
    }
    /**
     * The all-ones start value never reaches a bind, because the constructor's invalidateAll
     * replaces it with 0x2 first.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isExpanded
        flag 1 (0x2L): null
        flag 2 (0x4L): isExpanded ? View.VISIBLE : View.INVISIBLE
        flag 3 (0x8L): isExpanded ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
