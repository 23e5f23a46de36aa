/*
 * Declares the binding type for the fragment_weather_footer layout, exposing a frame container and
 * two RecyclerViews as final fields. Its static inflate and bind factories all end in
 * ViewDataBinding calls that carry the fragment_weather_footer layout id; the overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import briridex.nextstack.com.briridex.R;

public abstract class FragmentWeatherFooterBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerListDates;

  @NonNull
  public final RecyclerView listDates;

  @NonNull
  public final RecyclerView recyclerWeatherFooter;

  /**
   * A subclass passes in views it has already located; because the fields are final, they stay
   * fixed for the life of the binding.
   */
  protected FragmentWeatherFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerListDates, RecyclerView listDates,
      RecyclerView recyclerWeatherFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerListDates = containerListDates;
    this.listDates = listDates;
    this.recyclerWeatherFooter = recyclerWeatherFooter;
  }

  @NonNull
  public static FragmentWeatherFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; root also supplies layout
    // parameters when it is not null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeatherFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWeatherFooterBinding>inflateInternal(inflater, R.layout.fragment_weather_footer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWeatherFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeatherFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view with no parent layout
    // parameters.
    return ViewDataBinding.<FragmentWeatherFooterBinding>inflateInternal(inflater, R.layout.fragment_weather_footer, null, false, component);
  }

  public static FragmentWeatherFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWeatherFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast assumes the view came from fragment_weather_footer,
    // and the layout id tells the base which binding class to create.
    return (FragmentWeatherFooterBinding)bind(component, view, R.layout.fragment_weather_footer);
  }
}
