/*
 * Holds typed references to the wave header layout's views, covering height, period and direction
 * panels with icons, values and source labels, a direction arrow, a draggable line chart and a
 * shimmer layout. It also declares three bindable variables: an hourly data item and measurement
 * units for period and direction. Factories inflate fragment_wave_header or attach to a view built
 * from it, through ViewDataBinding helpers that create the concrete subclass and pass its views to
 * the protected constructor. Callers supply variables through the abstract setters, whose subclass
 * implementation decides how the values reach the views. The getters read back the protected
 * fields.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quavivik.core.model.MeasureUnit;
import com.quavivik.domain.model.results.wind.Hour;
import com.quavivik.solromex.features.details.wave.marker.DraggableLineChart;

public abstract class FragmentWaveHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final ConstraintLayout containerWaveDirection;

  @NonNull
  public final ConstraintLayout containerWaveHeight;

  @NonNull
  public final ConstraintLayout containerWavePeriod;

  @NonNull
  public final ImageView imgEmptyView;

  @NonNull
  public final ImageView imgIconDirection;

  @NonNull
  public final ImageView imgIconHeight;

  @NonNull
  public final ImageView imgIconPeriod;

  @NonNull
  public final ImageView ivDirectionArrow;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelDirectionSource;

  @NonNull
  public final TextView labelDirectionVal;

  @NonNull
  public final TextView labelHeightSource;

  @NonNull
  public final TextView labelHeightVal;

  @NonNull
  public final TextView labelPeriodSource;

  @NonNull
  public final TextView labelPeriodVal;

  @NonNull
  public final DraggableLineChart lineChart;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @Bindable
  protected Hour mData;

  /**
   * Unit applied to the direction value, held separately from the period unit so each can be set
   * independently.
   */
  @Bindable
  protected MeasureUnit mDirectionMeasurementUnit;

  @Bindable
  protected MeasureUnit mPeriodMeasurementUnit;

  /**
   * Many arguments share a type: four ConstraintLayouts, five ImageViews and seven TextViews.
   * Swapping two arguments of the same type still compiles but wires the wrong view to a field, so
   * a subclass must pass the views in exactly this order. The three variable fields are not set
   * here and start as null.
   */
  protected FragmentWaveHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerView, ConstraintLayout containerWaveDirection,
      ConstraintLayout containerWaveHeight, ConstraintLayout containerWavePeriod,
      ImageView imgEmptyView, ImageView imgIconDirection, ImageView imgIconHeight,
      ImageView imgIconPeriod, ImageView ivDirectionArrow, TextView labelDate,
      TextView labelDirectionSource, TextView labelDirectionVal, TextView labelHeightSource,
      TextView labelHeightVal, TextView labelPeriodSource, TextView labelPeriodVal,
      DraggableLineChart lineChart, ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerView = containerView;
    this.containerWaveDirection = containerWaveDirection;
    this.containerWaveHeight = containerWaveHeight;
    this.containerWavePeriod = containerWavePeriod;
    this.imgEmptyView = imgEmptyView;
    this.imgIconDirection = imgIconDirection;
    this.imgIconHeight = imgIconHeight;
    this.imgIconPeriod = imgIconPeriod;
    this.ivDirectionArrow = ivDirectionArrow;
    this.labelDate = labelDate;
    this.labelDirectionSource = labelDirectionSource;
    this.labelDirectionVal = labelDirectionVal;
    this.labelHeightSource = labelHeightSource;
    this.labelHeightVal = labelHeightVal;
    this.labelPeriodSource = labelPeriodSource;
    this.labelPeriodVal = labelPeriodVal;
    this.lineChart = lineChart;
    this.shimmerLayout = shimmerLayout;
  }

  /**
   * The subclass provides the body, which is expected to store the value in mData so that getData
   * can read it back.
   */
  public abstract void setData(@Nullable Hour data);

  /**
   * Takes a nullable unit, so a null value must be handled wherever the views render direction.
   */
  public abstract void setDirectionMeasurementUnit(@Nullable MeasureUnit directionMeasurementUnit);

  /**
   * Sets the unit for the period value, independent of the direction unit above.
   */
  public abstract void setPeriodMeasurementUnit(@Nullable MeasureUnit periodMeasurementUnit);

  /**
   * Returns the field as it stands, which is null until a setter implementation assigns it.
   */
  @Nullable
  public MeasureUnit getPeriodMeasurementUnit() {
    return mPeriodMeasurementUnit;
  }

  @Nullable
  public MeasureUnit getDirectionMeasurementUnit() {
    return mDirectionMeasurementUnit;
  }

  /**
   * Returns the last hour value held, with no copy made, so changes to that object are seen by
   * later readers.
   */
  @Nullable
  public Hour getData() {
    return mData;
  }

  /**
   * When attachToRoot is false, root supplies only layout parameters and the returned view is not
   * added to it.
   */
  @NonNull
  public static FragmentWaveHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWaveHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWaveHeaderBinding>inflateInternal(inflater, R.layout.fragment_wave_header, root, attachToRoot, component);
  }

  /**
   * The result has no parent, and the caller must attach its root.
   */
  @NonNull
  public static FragmentWaveHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWaveHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWaveHeaderBinding>inflateInternal(inflater, R.layout.fragment_wave_header, null, false, component);
  }

  /**
   * Only valid for the root of an inflated fragment_wave_header layout, for example one already in
   * a fragment.
   */
  @NonNull
  public static FragmentWaveHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWaveHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general ViewDataBinding returned for this layout id to the header type.
    return (FragmentWaveHeaderBinding)bind(component, view, R.layout.fragment_wave_header);
  }
}
