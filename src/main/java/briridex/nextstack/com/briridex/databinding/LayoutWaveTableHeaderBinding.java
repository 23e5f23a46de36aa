/*
 * Declares the typed binding for the wave table header. It holds final references to the scale
 * chart and its labels, the row containers, the dividers, two expandable sections and the source
 * labels, plus the bindable isExpanded value. Subclasses receive every view already mapped through
 * the constructor and must implement setIsExpanded. getIsExpanded reads the shared mIsExpanded
 * field. The static inflate and bind methods resolve R.layout.layout_wave_table_header and use
 * DataBindingUtil's default component when none is given.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

import com.google.android.material.divider.MaterialDivider;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class LayoutWaveTableHeaderBinding extends ViewDataBinding {
  /**
   * A nullable Boolean; null is a valid state. The implementation unboxes it with safeUnbox, which
   * treats null as false.
   */
  @Bindable
  protected Boolean mIsExpanded;

  /**
   * Holds the scale labels; the binding sets nothing on it.
   */
  @NonNull
  public final ConstraintLayout chartWaveScales;

  @NonNull
  public final LinearLayout containerExpandedRows;

  @NonNull
  public final LinearLayout containerRows;

  @NonNull
  public final LinearLayout containerRows2;

  /**
   * The root view of the header layout.
   */
  @NonNull
  public final ConstraintLayout containerWaveTableHeader;

  @NonNull
  public final MaterialDivider dividerArrow;

  @NonNull
  public final MaterialDivider dividerEnd;

  @NonNull
  public final MaterialDivider dividerGust;

  @NonNull
  public final MaterialDivider dividerHighTide;

  @NonNull
  public final MaterialDivider dividerSpeed;

  /**
   * executeBindings in the implementation never touches either expandable layout, so isExpanded
   * does not expand or collapse them.
   */
  @NonNull
  public final ExpandableLayout expandableLayoutBottom;

  @NonNull
  public final ExpandableLayout expandableLayoutTop;

  @NonNull
  public final ImageView imgHeaderTime;

  /**
   * This label's visibility follows isExpanded in the implementation, together with the five
   * source labels.
   */
  @NonNull
  public final TextView labelDateFilter;

  /**
   * The scale labels are only exposed as references; no binding expression writes their text.
   */
  @NonNull
  public final TextView labelScaleInt1;

  @NonNull
  public final TextView labelScaleInt2;

  @NonNull
  public final TextView labelScaleInt3;

  @NonNull
  public final TextView labelScaleInt4;

  @NonNull
  public final TextView labelScaleMax;

  @NonNull
  public final TextView labelScaleMin;

  /**
   * Each of the five source labels is shown when isExpanded is true and made INVISIBLE otherwise.
   */
  @NonNull
  public final TextView txtDirectionSource;

  @NonNull
  public final TextView txtHeightSource;

  @NonNull
  public final TextView txtPeriodSource;

  @NonNull
  public final TextView txtSwellPeriodSource;

  @NonNull
  public final TextView txtSwellSource;

  /**
   * Fields are assigned in parameter order. A subclass must pass the mapped views in exactly this
   * sequence; two views of the same type swapped in the call still compile but bind the wrong
   * view.
   */
  protected LayoutWaveTableHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout chartWaveScales, LinearLayout containerExpandedRows,
      LinearLayout containerRows, LinearLayout containerRows2,
      ConstraintLayout containerWaveTableHeader, MaterialDivider dividerArrow,
      MaterialDivider dividerEnd, MaterialDivider dividerGust, MaterialDivider dividerHighTide,
      MaterialDivider dividerSpeed, ExpandableLayout expandableLayoutBottom,
      ExpandableLayout expandableLayoutTop, ImageView imgHeaderTime, TextView labelDateFilter,
      TextView labelScaleInt1, TextView labelScaleInt2, TextView labelScaleInt3,
      TextView labelScaleInt4, TextView labelScaleMax, TextView labelScaleMin,
      TextView txtDirectionSource, TextView txtHeightSource, TextView txtPeriodSource,
      TextView txtSwellPeriodSource, TextView txtSwellSource) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chartWaveScales = chartWaveScales;
    this.containerExpandedRows = containerExpandedRows;
    this.containerRows = containerRows;
    this.containerRows2 = containerRows2;
    this.containerWaveTableHeader = containerWaveTableHeader;
    this.dividerArrow = dividerArrow;
    this.dividerEnd = dividerEnd;
    this.dividerGust = dividerGust;
    this.dividerHighTide = dividerHighTide;
    this.dividerSpeed = dividerSpeed;
    this.expandableLayoutBottom = expandableLayoutBottom;
    this.expandableLayoutTop = expandableLayoutTop;
    this.imgHeaderTime = imgHeaderTime;
    this.labelDateFilter = labelDateFilter;
    this.labelScaleInt1 = labelScaleInt1;
    this.labelScaleInt2 = labelScaleInt2;
    this.labelScaleInt3 = labelScaleInt3;
    this.labelScaleInt4 = labelScaleInt4;
    this.labelScaleMax = labelScaleMax;
    this.labelScaleMin = labelScaleMin;
    this.txtDirectionSource = txtDirectionSource;
    this.txtHeightSource = txtHeightSource;
    this.txtPeriodSource = txtPeriodSource;
    this.txtSwellPeriodSource = txtSwellPeriodSource;
    this.txtSwellSource = txtSwellSource;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind, so the visibility change
   * is applied later, not during this call.
   */
  public abstract void setIsExpanded(@Nullable Boolean IsExpanded);

  @Nullable
  public Boolean getIsExpanded() {
    return mIsExpanded;
  }

  @NonNull
  public static LayoutWaveTableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root may be null only when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWaveTableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the header layout through inflateInternal and casts the binding.
    return (LayoutWaveTableHeaderBinding)ViewDataBinding.<LayoutWaveTableHeaderBinding>inflateInternal(inflater, R.layout.layout_wave_table_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWaveTableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the header detached from any parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWaveTableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and the false attach flag leave adding the view to a hierarchy to the
    // caller.
    return (LayoutWaveTableHeaderBinding)ViewDataBinding.<LayoutWaveTableHeaderBinding>inflateInternal(inflater, R.layout.layout_wave_table_header, null, false, component);
  }

  public static LayoutWaveTableHeaderBinding bind(@NonNull View view) {
    // Binds an already inflated header view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWaveTableHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for view against R.layout.layout_wave_table_header and casts it.
    return (LayoutWaveTableHeaderBinding)bind(component, view, R.layout.layout_wave_table_header);
  }
}
