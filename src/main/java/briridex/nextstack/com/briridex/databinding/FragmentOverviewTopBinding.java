/*
 * Declares the typed handle for the overview-top layout. It holds a final reference to each of its
 * eighteen named views and two bindable inputs, a ForecastDaily and a TimeUtils. Callers get an
 * instance from the static inflate or bind methods, which give the layout resource to the data
 * binding library and receive a concrete subclass back. Callers then pass data through
 * setForecastDaily and setTimeUtils, which the subclasses implement to schedule view updates. The
 * getters here only read back what those setters stored.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quavivik.core.utils.TimeUtils;
import com.quavivik.domain.model.results.forecast.ForecastDaily;

public abstract class FragmentOverviewTopBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final ConstraintLayout containerMain;

  @NonNull
  public final LinearLayout containerMaxTemp;

  @NonNull
  public final LinearLayout containerMinTemp;

  @NonNull
  public final ShimmerFrameLayout containerShimmer;

  @NonNull
  public final FrameLayout containerSunProgress;

  @NonNull
  public final LinearLayout containerWeatherDesc;

  @NonNull
  public final ConstraintLayout lInfo;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelMaxTempDescription;

  @NonNull
  public final TextView labelMinTempDescription;

  @NonNull
  public final TextView labelSunrise;

  @NonNull
  public final TextView labelSunriseTime;

  @NonNull
  public final TextView labelSunset;

  @NonNull
  public final TextView labelSunsetTime;

  @NonNull
  public final TextView labelTemp;

  @NonNull
  public final TextView labelWeatherDescription;

  /**
   * Holds the last value given to setForecastDaily and stays null until a caller sets one;
   * subclasses read it each time they refresh the views.
   */
  @Bindable
  protected ForecastDaily mForecastDaily;

  /**
   * Holds the formatter that the subclasses use for the date label; while it is null, no date
   * string is produced.
   */
  @Bindable
  protected TimeUtils mTimeUtils;

  /**
   * Stores each view that the subclass has already located in its public final field. The first
   * three arguments go to ViewDataBinding, where _localFieldCount is the number of observable
   * fields to watch.
   */
  protected FragmentOverviewTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2,
      ConstraintLayout containerMain, LinearLayout containerMaxTemp, LinearLayout containerMinTemp,
      ShimmerFrameLayout containerShimmer, FrameLayout containerSunProgress,
      LinearLayout containerWeatherDesc, ConstraintLayout lInfo, TextView labelDate,
      TextView labelMaxTempDescription, TextView labelMinTempDescription, TextView labelSunrise,
      TextView labelSunriseTime, TextView labelSunset, TextView labelSunsetTime,
      TextView labelTemp, TextView labelWeatherDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageView = appCompatImageView;
    this.appCompatImageView2 = appCompatImageView2;
    this.containerMain = containerMain;
    this.containerMaxTemp = containerMaxTemp;
    this.containerMinTemp = containerMinTemp;
    this.containerShimmer = containerShimmer;
    this.containerSunProgress = containerSunProgress;
    this.containerWeatherDesc = containerWeatherDesc;
    this.lInfo = lInfo;
    this.labelDate = labelDate;
    this.labelMaxTempDescription = labelMaxTempDescription;
    this.labelMinTempDescription = labelMinTempDescription;
    this.labelSunrise = labelSunrise;
    this.labelSunriseTime = labelSunriseTime;
    this.labelSunset = labelSunset;
    this.labelSunsetTime = labelSunsetTime;
    this.labelTemp = labelTemp;
    this.labelWeatherDescription = labelWeatherDescription;
  }

  /**
   * Each subclass implements this by storing the value, marking it dirty and requesting a rebind;
   * null is accepted.
   */
  public abstract void setForecastDaily(@Nullable ForecastDaily forecastDaily);

  /**
   * Returns the stored reference as it is, and null before the first call to setForecastDaily.
   */
  @Nullable
  public ForecastDaily getForecastDaily() {
    return mForecastDaily;
  }

  public abstract void setTimeUtils(@Nullable TimeUtils timeUtils);

  @Nullable
  public TimeUtils getTimeUtils() {
    return mTimeUtils;
  }

  /**
   * Supplies the library's default binding component and forwards to the four-argument overload
   * below.
   */
  @NonNull
  public static FragmentOverviewTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_overview_top, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentOverviewTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the overview-top resource against root, attaches it only when
    // attachToRoot is true, and returns the binding made for it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_overview_top, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout params are applied and the caller must add the
   * root view itself.
   */
  @NonNull
  public static FragmentOverviewTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_overview_top, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentOverviewTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOverviewTopBinding>inflateInternal(inflater, R.layout.fragment_overview_top, null, false, component);
  }

  /**
   * Wraps a view of this layout that is already inflated instead of creating a new one, using the
   * default component.
   */
  public static FragmentOverviewTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentOverviewTopBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call resolves the binding from the layout id and returns the general type, so
    // the result is cast here.
    return (FragmentOverviewTopBinding)bind(component, view, R.layout.fragment_overview_top);
  }
}
