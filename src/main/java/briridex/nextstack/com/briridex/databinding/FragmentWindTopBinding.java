/*
 * Declares the binding for R.layout.fragment_wind_top. It exposes the layout's containers, icons,
 * labels and guidelines as final view fields and holds six bindable values: an Hour of data plus
 * measurement units for speed, temperature, pressure, direction and humidity. A subclass passes
 * the views through the protected constructor and implements the abstract setters, while the
 * getters here return whatever the protected fields currently hold. The static inflate and bind
 * methods build an instance for this layout, and the short forms pass DataBindingUtil's default
 * component to the longer ones.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quavivik.core.model.FormattableMeasureUnit;
import com.quavivik.core.model.MeasureUnit;
import com.quavivik.domain.model.results.wind.Hour;

public abstract class FragmentWindTopBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and declared non-null, so callers can read
   * it directly after inflate or bind.
   */
  @NonNull
  public final ConstraintLayout containerCompass;

  @NonNull
  public final ConstraintLayout containerHumidity;

  @NonNull
  public final ConstraintLayout containerMain;

  @NonNull
  public final ConstraintLayout containerPressure;

  /**
   * Unlike the ConstraintLayout containers around it, this one is a ShimmerFrameLayout, so shimmer
   * calls go through this field.
   */
  @NonNull
  public final ShimmerFrameLayout containerShimmer;

  @NonNull
  public final ConstraintLayout containerTemp;

  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final ConstraintLayout containerWindGusts;

  @NonNull
  public final ConstraintLayout containerWindSpeed;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imgCircle;

  @NonNull
  public final ImageView imgIconGusts;

  @NonNull
  public final ImageView imgIconHumidity;

  @NonNull
  public final ImageView imgIconPressure;

  @NonNull
  public final ImageView imgIconSpeed;

  @NonNull
  public final ImageView imgIconTemp;

  @NonNull
  public final ImageView imgSlack;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelDirectionValueCompass;

  @NonNull
  public final TextView labelGustsSource;

  @NonNull
  public final TextView labelGustsVal;

  @NonNull
  public final TextView labelHumiditySource;

  @NonNull
  public final TextView labelHumidityVal;

  @NonNull
  public final TextView labelPressureSource;

  @NonNull
  public final TextView labelPressureVal;

  @NonNull
  public final TextView labelSpeedSource;

  @NonNull
  public final TextView labelSpeedVal;

  @NonNull
  public final TextView labelTempSource;

  @NonNull
  public final TextView labelTempVal;

  /**
   * The two guidelines are ConstraintLayout helpers rather than drawn widgets, but they are
   * exposed like any other view.
   */
  @NonNull
  public final Guideline verticalGuidelineFirst;

  @NonNull
  public final Guideline verticalGuidelineSecond;

  /**
   * Speed, temperature and pressure use FormattableMeasureUnit, while direction and humidity below
   * use MeasureUnit, so the two kinds cannot be swapped between setters.
   */
  @Bindable
  protected FormattableMeasureUnit mSpeedMeasurementUnit;

  @Bindable
  protected FormattableMeasureUnit mTempMeasurementUnit;

  @Bindable
  protected FormattableMeasureUnit mPressureMeasurementUnit;

  @Bindable
  protected MeasureUnit mDirectionMeasurementUnit;

  @Bindable
  protected MeasureUnit mHumidityMeasurementUnit;

  /**
   * The Hour value bound into the layout; it is null until a setter or subclass assigns it.
   */
  @Bindable
  protected Hour mData;

  /**
   * The arguments are positional and many share a type, so swapping two TextView or ImageView
   * arguments would compile but wire the wrong view into a field. The order must match the
   * subclass call.
   */
  protected FragmentWindTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerCompass, ConstraintLayout containerHumidity,
      ConstraintLayout containerMain, ConstraintLayout containerPressure,
      ShimmerFrameLayout containerShimmer, ConstraintLayout containerTemp,
      ConstraintLayout containerView, ConstraintLayout containerWindGusts,
      ConstraintLayout containerWindSpeed, ImageView imageView2, ImageView imgCircle,
      ImageView imgIconGusts, ImageView imgIconHumidity, ImageView imgIconPressure,
      ImageView imgIconSpeed, ImageView imgIconTemp, ImageView imgSlack, TextView label3,
      TextView label4, TextView label5, TextView label6, TextView labelDate,
      TextView labelDirectionValueCompass, TextView labelGustsSource, TextView labelGustsVal,
      TextView labelHumiditySource, TextView labelHumidityVal, TextView labelPressureSource,
      TextView labelPressureVal, TextView labelSpeedSource, TextView labelSpeedVal,
      TextView labelTempSource, TextView labelTempVal, Guideline verticalGuidelineFirst,
      Guideline verticalGuidelineSecond) {
    // The local field count goes to ViewDataBinding unchanged; this class keeps no count of its
    // own.
    super(_bindingComponent, _root, _localFieldCount);
    this.containerCompass = containerCompass;
    this.containerHumidity = containerHumidity;
    this.containerMain = containerMain;
    this.containerPressure = containerPressure;
    this.containerShimmer = containerShimmer;
    this.containerTemp = containerTemp;
    this.containerView = containerView;
    this.containerWindGusts = containerWindGusts;
    this.containerWindSpeed = containerWindSpeed;
    this.imageView2 = imageView2;
    this.imgCircle = imgCircle;
    this.imgIconGusts = imgIconGusts;
    this.imgIconHumidity = imgIconHumidity;
    this.imgIconPressure = imgIconPressure;
    this.imgIconSpeed = imgIconSpeed;
    this.imgIconTemp = imgIconTemp;
    this.imgSlack = imgSlack;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.labelDate = labelDate;
    this.labelDirectionValueCompass = labelDirectionValueCompass;
    this.labelGustsSource = labelGustsSource;
    this.labelGustsVal = labelGustsVal;
    this.labelHumiditySource = labelHumiditySource;
    this.labelHumidityVal = labelHumidityVal;
    this.labelPressureSource = labelPressureSource;
    this.labelPressureVal = labelPressureVal;
    this.labelSpeedSource = labelSpeedSource;
    this.labelSpeedVal = labelSpeedVal;
    this.labelTempSource = labelTempSource;
    this.labelTempVal = labelTempVal;
    this.verticalGuidelineFirst = verticalGuidelineFirst;
    this.verticalGuidelineSecond = verticalGuidelineSecond;
  }

  /**
   * Abstract so the concrete binding decides how storing a new unit marks its expressions for
   * rebinding; null is accepted.
   */
  public abstract void setSpeedMeasurementUnit(@Nullable FormattableMeasureUnit speedMeasurementUnit);

  @Nullable
  public FormattableMeasureUnit getSpeedMeasurementUnit() {
    // Reads the protected field as it is; nothing is computed or copied.
    return mSpeedMeasurementUnit;
  }

  public abstract void setTempMeasurementUnit(@Nullable FormattableMeasureUnit tempMeasurementUnit);

  @Nullable
  public FormattableMeasureUnit getTempMeasurementUnit() {
    return mTempMeasurementUnit;
  }

  public abstract void setPressureMeasurementUnit(@Nullable FormattableMeasureUnit pressureMeasurementUnit);

  @Nullable
  public FormattableMeasureUnit getPressureMeasurementUnit() {
    return mPressureMeasurementUnit;
  }

  public abstract void setDirectionMeasurementUnit(@Nullable MeasureUnit directionMeasurementUnit);

  @Nullable
  public MeasureUnit getDirectionMeasurementUnit() {
    return mDirectionMeasurementUnit;
  }

  public abstract void setHumidityMeasurementUnit(@Nullable MeasureUnit humidityMeasurementUnit);

  @Nullable
  public MeasureUnit getHumidityMeasurementUnit() {
    return mHumidityMeasurementUnit;
  }

  /**
   * Nullable like the unit setters, and the abstract form leaves storing the value and scheduling
   * a rebind to the subclass.
   */
  public abstract void setData(@Nullable Hour data);

  @Nullable
  public Hour getData() {
    return mData;
  }

  @NonNull
  public static FragmentWindTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, and attachToRoot decides whether the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_wind_top, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentWindTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal does the inflation with the component taken as Object and returns the typed
    // binding.
    return ViewDataBinding.<FragmentWindTopBinding>inflateInternal(inflater, R.layout.fragment_wind_top, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWindTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, because the overload below passes a null parent and false, so the caller
    // adds the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_wind_top, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentWindTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWindTopBinding>inflateInternal(inflater, R.layout.fragment_wind_top, null, false, component);
  }

  public static FragmentWindTopBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating a new one, again with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentWindTopBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id along with the view so the lookup builds the matching binding, then
    // narrows it to this type.
    return (FragmentWindTopBinding)bind(component, view, R.layout.fragment_wind_top);
  }
}
