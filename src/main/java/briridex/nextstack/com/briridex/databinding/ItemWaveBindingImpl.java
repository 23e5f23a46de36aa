/*
 * Binding for item_wave that only locates views and never writes to any. It maps twenty-four
 * layout ids plus the root into a binding array and hands them to the base constructor. Its
 * dirty-flag word has a single bit, which invalidateAll sets and executeBindings clears, so
 * hasPendingBindings reports true from an invalidate until the next pass.
 */
package briridex.nextstack.com.briridex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

public class ItemWaveBindingImpl extends ItemWaveBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each layout id maps to a fixed slot in the binding array. Slot 0 is left for the root view,
    // which has no entry here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container_rows, 1);
    sViewsWithIds.put(R.id.label_date, 2);
    sViewsWithIds.put(R.id.label_time, 3);
    sViewsWithIds.put(R.id.indicator_current_date, 4);
    sViewsWithIds.put(R.id.label_period, 5);
    sViewsWithIds.put(R.id.divider_period, 6);
    sViewsWithIds.put(R.id.label_direction, 7);
    sViewsWithIds.put(R.id.divider_direction, 8);
    sViewsWithIds.put(R.id.img_wave_arrow, 9);
    sViewsWithIds.put(R.id.divider_arrow, 10);
    sViewsWithIds.put(R.id.label_height, 11);
    sViewsWithIds.put(R.id.divider_height, 12);
    sViewsWithIds.put(R.id.chart_wave, 13);
    sViewsWithIds.put(R.id.container_second, 14);
    sViewsWithIds.put(R.id.divider_wave_chart, 15);
    sViewsWithIds.put(R.id.label_swell, 16);
    sViewsWithIds.put(R.id.divider_swell, 17);
    sViewsWithIds.put(R.id.label_swell_period, 18);
    sViewsWithIds.put(R.id.divider_swell_period, 19);
    sViewsWithIds.put(R.id.label_high_tide, 20);
    sViewsWithIds.put(R.id.divider_high_tide, 21);
    sViewsWithIds.put(R.id.label_low_tide, 22);
    sViewsWithIds.put(R.id.divider_low_tide, 23);
    sViewsWithIds.put(R.id.divider_end, 24);
  }

  public ItemWaveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Twenty-five slots cover the root at 0 and the twenty-four ids at 1 through 24.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  private ItemWaveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order. For example,
    // chartWave comes from slot 13, containerMain from slot 0 and labelTime from slot 3.
    super(bindingComponent, root, 0
        , (com.github.mikephil.charting.charts.LineChart) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[14]
        , (com.google.android.material.divider.MaterialDivider) bindings[10]
        , (com.google.android.material.divider.MaterialDivider) bindings[8]
        , (com.google.android.material.divider.MaterialDivider) bindings[24]
        , (com.google.android.material.divider.MaterialDivider) bindings[12]
        , (com.google.android.material.divider.MaterialDivider) bindings[21]
        , (com.google.android.material.divider.MaterialDivider) bindings[23]
        , (com.google.android.material.divider.MaterialDivider) bindings[6]
        , (com.google.android.material.divider.MaterialDivider) bindings[17]
        , (com.google.android.material.divider.MaterialDivider) bindings[19]
        , (com.google.android.material.divider.MaterialDivider) bindings[15]
        , (android.widget.ImageView) bindings[9]
        , (android.view.View) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[3]
        );
    // Only the root's tag is cleared, since every other view was found by its id.
    this.containerMain.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment replaces the all-ones starting value with the single bit 0x1.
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
    // The layout declares no variables, so nothing is stored. The id and value are ignored, and
    // the result is true for any id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    // no bound expressions, only the dirty flags are reset
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
