/*
 * Declares the binding type for the fragment_weather_header layout, holding a shimmer container,
 * two linear containers and a line chart as final fields. Static inflate methods build the view
 * tree from fragment_weather_header, and bind methods attach to a view inflated earlier. Overloads
 * without a component argument delegate with DataBindingUtil's default component.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.mikephil.charting.charts.LineChart;

public abstract class FragmentWeatherHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerFrameLayout containerShimmer;

  @NonNull
  public final LinearLayout containerWeatherItems;

  @NonNull
  public final LinearLayout containerWeatherItemsHumidity;

  @NonNull
  public final LineChart lineChart;

  /**
   * The concrete subclass calls this with views already located; the fields never change after
   * construction.
   */
  protected FragmentWeatherHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerFrameLayout containerShimmer, LinearLayout containerWeatherItems,
      LinearLayout containerWeatherItemsHumidity, LineChart lineChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerShimmer = containerShimmer;
    this.containerWeatherItems = containerWeatherItems;
    this.containerWeatherItemsHumidity = containerWeatherItemsHumidity;
    this.lineChart = lineChart;
  }

  @NonNull
  public static FragmentWeatherHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; then nothing is attached and no layout parameters are taken from a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeatherHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the overload below, both passing the
    // fragment_weather_header layout id.
    return ViewDataBinding.<FragmentWeatherHeaderBinding>inflateInternal(inflater, R.layout.fragment_weather_header, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWeatherHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeatherHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the returned root view itself.
    return ViewDataBinding.<FragmentWeatherHeaderBinding>inflateInternal(inflater, R.layout.fragment_weather_header, null, false, component);
  }

  public static FragmentWeatherHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWeatherHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from fragment_weather_header, whose layout id selects
    // the binding class.
    return (FragmentWeatherHeaderBinding)bind(component, view, R.layout.fragment_weather_header);
  }
}
