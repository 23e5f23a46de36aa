/*
 * Declares the binding type for the fragment_widget layout, with eighteen views and one nested
 * toolbar binding as final fields. Static inflate methods build the tree from fragment_widget, and
 * bind methods attach to an existing view; both kinds carry that layout id into ViewDataBinding.
 * Overloads without a component argument use DataBindingUtil's default component.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

public abstract class FragmentWidgetBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout containerTide;

  @NonNull
  public final RelativeLayout containerWave;

  @NonNull
  public final RelativeLayout containerWeather;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View containerWidgets;

  @NonNull
  public final RelativeLayout containerWind;

  @NonNull
  public final ImageView imgTideArrowRight;

  @NonNull
  public final ImageView imgWaveArrowRight;

  @NonNull
  public final ImageView imgWeatherArrowRight;

  @NonNull
  public final ImageView imgWindArrowRight;

  /**
   * A nested binding, not a view; its views are reached through its own fields or getRoot.
   */
  @NonNull
  public final LayoutToolbarBinding lToolbar;

  @NonNull
  public final TextView labelTide;

  @NonNull
  public final TextView labelTideWidget;

  @NonNull
  public final TextView labelWave;

  @NonNull
  public final TextView labelWaveWidget;

  @NonNull
  public final TextView labelWeather;

  @NonNull
  public final TextView labelWeatherWidget;

  @NonNull
  public final TextView labelWidgets;

  @NonNull
  public final TextView labelWind;

  @NonNull
  public final TextView labelWindWidget;

  /**
   * A subclass passes every view and the toolbar binding in already located; this constructor only
   * stores them, and they stay fixed afterward.
   */
  protected FragmentWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout containerTide, RelativeLayout containerWave, RelativeLayout containerWeather,
      View containerWidgets, RelativeLayout containerWind, ImageView imgTideArrowRight,
      ImageView imgWaveArrowRight, ImageView imgWeatherArrowRight, ImageView imgWindArrowRight,
      LayoutToolbarBinding lToolbar, TextView labelTide, TextView labelTideWidget,
      TextView labelWave, TextView labelWaveWidget, TextView labelWeather,
      TextView labelWeatherWidget, TextView labelWidgets, TextView labelWind,
      TextView labelWindWidget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerTide = containerTide;
    this.containerWave = containerWave;
    this.containerWeather = containerWeather;
    this.containerWidgets = containerWidgets;
    this.containerWind = containerWind;
    this.imgTideArrowRight = imgTideArrowRight;
    this.imgWaveArrowRight = imgWaveArrowRight;
    this.imgWeatherArrowRight = imgWeatherArrowRight;
    this.imgWindArrowRight = imgWindArrowRight;
    this.lToolbar = lToolbar;
    this.labelTide = labelTide;
    this.labelTideWidget = labelTideWidget;
    this.labelWave = labelWave;
    this.labelWaveWidget = labelWaveWidget;
    this.labelWeather = labelWeather;
    this.labelWeatherWidget = labelWeatherWidget;
    this.labelWidgets = labelWidgets;
    this.labelWind = labelWind;
    this.labelWindWidget = labelWindWidget;
  }

  @NonNull
  public static FragmentWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component; with attachToRoot true the new view becomes a child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The four-argument form that the other inflate variants reach, directly or through the
    // overload below.
    return ViewDataBinding.<FragmentWidgetBinding>inflateInternal(inflater, R.layout.fragment_widget, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, which delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attachment mean the caller places the returned root in a container.
    return ViewDataBinding.<FragmentWidgetBinding>inflateInternal(inflater, R.layout.fragment_widget, null, false, component);
  }

  public static FragmentWidgetBinding bind(@NonNull View view) {
    // Uses the default component for a view inflated earlier.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from fragment_widget; the layout id picks the binding
    // class.
    return (FragmentWidgetBinding)bind(component, view, R.layout.fragment_widget);
  }
}
