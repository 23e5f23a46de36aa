/*
 * Maps the wave table header's 25 views into fields and applies one rule from the isExpanded
 * variable. The date filter label and the five source labels are VISIBLE when isExpanded is true
 * and INVISIBLE otherwise, including when it is null. Views located only by id take slots 7 to 24;
 * slots 0 to 6 are the root and the six bound labels. setIsExpanded or setVariable sets bit 0x1
 * and requests a rebind. executeBindings reads and clears the flags under the lock, unboxes the
 * value and applies a single visibility to all six labels when bit 0x1 or the invalidate bit 0x2
 * is set.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutWaveTableHeaderBindingImpl extends LayoutWaveTableHeaderBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // These entries fix which array slot each id-only view gets. The constructor's casts must use
    // the same indices, so changing one means changing both.
    sViewsWithIds.put(briridex.nextstack.com.briridex.R.id.container_rows, 7);
    sViewsWithIds.put(briridex.nextstack.com.briridex.R.id.img_header_time, 8);
    sViewsWithIds.put(briridex.nextstack.com.briridex.R.id.divider_speed, 9);
    sViewsWithIds.put(briridex.nextstack.com.briridex.R.id.divider_gust, 10);
    sViewsWithIds.put(briridex.nextstack.com.briridex.R.id.divider_arrow, 11);
    sViewsWithIds.put(briridex.nextstack.com.briridex.R.id.chart_wave_scales, 12);
    sViewsWithIds.put(briridex.nextstack.com.briridex.R.id.label_scale_max, 13);
    sViewsWithIds.put(briridex.nextstack.com.briridex.R.id.label_scale_int4, 14);
    sViewsWithIds.put(briridex.nextstack.com.briridex.R.id.label_scale_int3, 15);
    sViewsWithIds.put(briridex.nextstack.com.briridex.R.id.label_scale_int2, 16);
    sViewsWithIds.put(briridex.nextstack.com.briridex.R.id.label_scale_int1, 17);
    sViewsWithIds.put(briridex.nextstack.com.briridex.R.id.label_scale_min, 18);
    sViewsWithIds.put(briridex.nextstack.com.briridex.R.id.container_rows_2, 19);
    sViewsWithIds.put(briridex.nextstack.com.briridex.R.id.divider_high_tide, 20);
    sViewsWithIds.put(briridex.nextstack.com.briridex.R.id.expandable_layout_top, 21);
    sViewsWithIds.put(briridex.nextstack.com.briridex.R.id.container_expanded_rows, 22);
    sViewsWithIds.put(briridex.nextstack.com.briridex.R.id.expandable_layout_bottom, 23);
    sViewsWithIds.put(briridex.nextstack.com.briridex.R.id.divider_end, 24);
  }

  public LayoutWaveTableHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 25 slots are 0 for the root, 1 to 6 for the bound labels and 7 to 24 for the id-only
    // views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  private LayoutWaveTableHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not slot order. For example,
    // chartWaveScales comes from slot 12 and labelDateFilter from slot 1.
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
      , (android.widget.LinearLayout) bindings[22]
      , (android.widget.LinearLayout) bindings[7]
      , (android.widget.LinearLayout) bindings[19]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (com.google.android.material.divider.MaterialDivider) bindings[11]
      , (com.google.android.material.divider.MaterialDivider) bindings[24]
      , (com.google.android.material.divider.MaterialDivider) bindings[10]
      , (com.google.android.material.divider.MaterialDivider) bindings[20]
      , (com.google.android.material.divider.MaterialDivider) bindings[9]
      , (net.cachapa.expandablelayout.ExpandableLayout) bindings[23]
      , (net.cachapa.expandablelayout.ExpandableLayout) bindings[21]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[17]
      , (android.widget.TextView) bindings[16]
      , (android.widget.TextView) bindings[15]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[18]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[5]
      );
    // Only the root and the six labels that the binding writes were mapped outside the id table;
    // their tags are cleared once mapping is done.
    this.containerWaveTableHeader.setTag(null);
    this.labelDateFilter.setTag(null);
    this.txtDirectionSource.setTag(null);
    this.txtHeightSource.setTag(null);
    this.txtPeriodSource.setTag(null);
    this.txtSwellPeriodSource.setTag(null);
    this.txtSwellSource.setTag(null);
    setRootTag(root);
    // Sets bit 0x2 so the first pass applies visibility even if isExpanded is never set; with a
    // null value, that pass makes all six labels INVISIBLE.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags with 0x2, dropping bit 0x1 and the initial all-ones value; 0x2 still
        // matches the 0x3 mask.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Only this binding's own flags are checked; it has no child bindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the isExpanded id is handled; other ids return false. A value that is not a Boolean
    // throws ClassCastException at the cast.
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
    this.mIsExpanded = IsExpanded;
    synchronized(this) {
      // Sets the isExpanded bit under the lock that executeBindings uses for its read and clear.
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of property id 8, the same id setVariable routes to this setter.
    notifyPropertyChanged(8);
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
      // The read and the clear happen together, so a setIsExpanded made while the views are
      // updated leaves a new bit for another pass.
      mDirtyFlags = 0;
    }
    java.lang.Boolean isExpanded = mIsExpanded;
    int isExpandedViewVISIBLEViewINVISIBLE = 0;
    boolean androidxDatabindingViewDataBindingSafeUnboxIsExpanded = false;

    if ((dirtyFlags & 0x3L) != 0) {
        // safeUnbox maps null to false, so an unset or null isExpanded leads to hidden labels.
        androidxDatabindingViewDataBindingSafeUnboxIsExpanded = androidx.databinding.ViewDataBinding.safeUnbox(isExpanded);
        if((dirtyFlags & 0x3L) != 0) {
            // Bits 0x4 and 0x8 record which branch was taken. They are set only on the local copy
            // and are not read again in this method.
            if(androidxDatabindingViewDataBindingSafeUnboxIsExpanded) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
            // read androidx.databinding.ViewDataBinding.safeUnbox(isExpanded) ? View.VISIBLE : View.INVISIBLE
        isExpandedViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsExpanded) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
    }
    // After setIsExpanded(true) the flags are 0x1, and 0x1 & 0x3 is nonzero, so all six labels get
    // the same visibility. When the flags are 0, no view is touched.
    if ((dirtyFlags & 0x3L) != 0) {
            this.labelDateFilter.setVisibility(isExpandedViewVISIBLEViewINVISIBLE);
            this.txtDirectionSource.setVisibility(isExpandedViewVISIBLEViewINVISIBLE);
            this.txtHeightSource.setVisibility(isExpandedViewVISIBLEViewINVISIBLE);
            this.txtPeriodSource.setVisibility(isExpandedViewVISIBLEViewINVISIBLE);
            this.txtSwellPeriodSource.setVisibility(isExpandedViewVISIBLEViewINVISIBLE);
            this.txtSwellSource.setVisibility(isExpandedViewVISIBLEViewINVISIBLE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): isExpanded
      flag 1 (0x2L): null
      flag 2 (0x4L): androidx.databinding.ViewDataBinding.safeUnbox(isExpanded) ? View.VISIBLE : View.INVISIBLE
      flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(isExpanded) ? View.VISIBLE : View.INVISIBLE
  flag mapping end*/
}
