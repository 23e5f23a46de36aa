/*
 * Exposes the views of the wind table header layout as final fields: row containers, dividers,
 * header icons, labelScale and source TextViews, and an ExpandableLayout. It also holds a bindable
 * Boolean, mIsExpanded. The fields are set once in the constructor and never reassigned.
 * setIsExpanded is abstract, so the value reaches the views only through a concrete subclass.
 * Instances come from the inflate and bind factories, which pass R.layout.layout_wind_table_header
 * to ViewDataBinding, and LayoutWindTableBinding receives one as its containerWindTableHeader.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public abstract class LayoutWindTableHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout chartWindScales;

  @NonNull
  public final LinearLayout containerExpandedRows;

  @NonNull
  public final LinearLayout containerRows;

  /**
   * Shares its name with the field in LayoutWindTableBinding that holds this whole binding, but
   * here it is a ConstraintLayout inside the header layout.
   */
  @NonNull
  public final ConstraintLayout containerWindTableHeader;

  /**
   * MaterialDivider comes from the Material Components library, and eight such divider fields
   * follow in alphabetical order.
   */
  @NonNull
  public final MaterialDivider dividerArrow;

  @NonNull
  public final MaterialDivider dividerDirection;

  @NonNull
  public final MaterialDivider dividerEnd;

  @NonNull
  public final MaterialDivider dividerGust;

  @NonNull
  public final MaterialDivider dividerHumidity;

  @NonNull
  public final MaterialDivider dividerPressure;

  @NonNull
  public final MaterialDivider dividerSpeed;

  @NonNull
  public final MaterialDivider dividerTemperature;

  /**
   * ExpandableLayout comes from the net.cachapa expandablelayout library and is the only view of
   * that type here.
   */
  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final ImageView imgDirectionGusts;

  @NonNull
  public final ImageView imgHeaderGusts;

  @NonNull
  public final ImageView imgHeaderHumdity;

  @NonNull
  public final ImageView imgHeaderPressure;

  @NonNull
  public final ImageView imgHeaderTemperature;

  @NonNull
  public final ImageView imgHeaderTime;

  @NonNull
  public final ImageView imgHeaderWind;

  @NonNull
  public final TextView labelDateFilter;

  /**
   * Six labelScale TextViews: Int1 to Int4, plus Max and Min. Nothing in this class sets their
   * text.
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

  @NonNull
  public final FrameLayout placeholderWindArrow;

  /**
   * Six source TextViews follow: direction, gusts, humidity, pressure, speed and temperature.
   */
  @NonNull
  public final TextView txtDirectionSource;

  @NonNull
  public final TextView txtGustsSource;

  @NonNull
  public final TextView txtHumiditySource;

  @NonNull
  public final TextView txtPressureSource;

  @NonNull
  public final TextView txtSpeedSource;

  @NonNull
  public final TextView txtTempSource;

  /**
   * A boxed Boolean, so it is null until setIsExpanded runs, and callers of getIsExpanded must
   * handle null before unboxing.
   */
  @Bindable
  protected Boolean mIsExpanded;

  /**
   * Views arrive in alphabetical order of field name, so a subclass must pass all 34 views in
   * exactly this order.
   */
  protected LayoutWindTableHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout chartWindScales, LinearLayout containerExpandedRows,
      LinearLayout containerRows, ConstraintLayout containerWindTableHeader,
      MaterialDivider dividerArrow, MaterialDivider dividerDirection, MaterialDivider dividerEnd,
      MaterialDivider dividerGust, MaterialDivider dividerHumidity, MaterialDivider dividerPressure,
      MaterialDivider dividerSpeed, MaterialDivider dividerTemperature,
      ExpandableLayout expandableLayout, ImageView imgDirectionGusts, ImageView imgHeaderGusts,
      ImageView imgHeaderHumdity, ImageView imgHeaderPressure, ImageView imgHeaderTemperature,
      ImageView imgHeaderTime, ImageView imgHeaderWind, TextView labelDateFilter,
      TextView labelScaleInt1, TextView labelScaleInt2, TextView labelScaleInt3,
      TextView labelScaleInt4, TextView labelScaleMax, TextView labelScaleMin,
      FrameLayout placeholderWindArrow, TextView txtDirectionSource, TextView txtGustsSource,
      TextView txtHumiditySource, TextView txtPressureSource, TextView txtSpeedSource,
      TextView txtTempSource) {
    // _localFieldCount is passed through unchanged, and the subclass decides how many observed
    // fields it needs.
    super(_bindingComponent, _root, _localFieldCount);
    this.chartWindScales = chartWindScales;
    this.containerExpandedRows = containerExpandedRows;
    this.containerRows = containerRows;
    this.containerWindTableHeader = containerWindTableHeader;
    this.dividerArrow = dividerArrow;
    this.dividerDirection = dividerDirection;
    this.dividerEnd = dividerEnd;
    this.dividerGust = dividerGust;
    this.dividerHumidity = dividerHumidity;
    this.dividerPressure = dividerPressure;
    this.dividerSpeed = dividerSpeed;
    this.dividerTemperature = dividerTemperature;
    this.expandableLayout = expandableLayout;
    this.imgDirectionGusts = imgDirectionGusts;
    this.imgHeaderGusts = imgHeaderGusts;
    this.imgHeaderHumdity = imgHeaderHumdity;
    this.imgHeaderPressure = imgHeaderPressure;
    this.imgHeaderTemperature = imgHeaderTemperature;
    this.imgHeaderTime = imgHeaderTime;
    this.imgHeaderWind = imgHeaderWind;
    this.labelDateFilter = labelDateFilter;
    this.labelScaleInt1 = labelScaleInt1;
    this.labelScaleInt2 = labelScaleInt2;
    this.labelScaleInt3 = labelScaleInt3;
    this.labelScaleInt4 = labelScaleInt4;
    this.labelScaleMax = labelScaleMax;
    this.labelScaleMin = labelScaleMin;
    this.placeholderWindArrow = placeholderWindArrow;
    this.txtDirectionSource = txtDirectionSource;
    this.txtGustsSource = txtGustsSource;
    this.txtHumiditySource = txtHumiditySource;
    this.txtPressureSource = txtPressureSource;
    this.txtSpeedSource = txtSpeedSource;
    this.txtTempSource = txtTempSource;
  }

  /**
   * Abstract, so no storage or rebind happens in this class.
   */
  public abstract void setIsExpanded(@Nullable Boolean IsExpanded);

  @Nullable
  public Boolean getIsExpanded() {
    return mIsExpanded;
  }

  @NonNull
  public static LayoutWindTableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWindTableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end in ViewDataBinding.inflateInternal with the header layout id,
    // differing only in parent and attach arguments.
    return ViewDataBinding.<LayoutWindTableHeaderBinding>inflateInternal(inflater, R.layout.layout_wind_table_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWindTableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWindTableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the header is returned detached.
    return ViewDataBinding.<LayoutWindTableHeaderBinding>inflateInternal(inflater, R.layout.layout_wind_table_header, null, false, component);
  }

  public static LayoutWindTableHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWindTableHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an R.layout.layout_wind_table_header
    // inflation.
    return (LayoutWindTableHeaderBinding)bind(component, view, R.layout.layout_wind_table_header);
  }
}
