/*
 * Typed holder for the item_weather_footer_log layout. It gives direct references to a
 * LinearLayout container, an AppCompatImageView and three TextViews: labelDescription, labelTemp
 * and labelTime. It declares no binding variables, so callers fill every view themselves after
 * creating the binding with an inflate or bind method.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

public abstract class ItemWeatherFooterLogBinding extends ViewDataBinding {
  /**
   * Container from the layout, held so callers can act on the whole group rather than on its
   * children.
   */
  @NonNull
  public final LinearLayout containerWeatherLog;

  /**
   * No image is set here; it shows only what the layout or a caller assigns.
   */
  @NonNull
  public final AppCompatImageView imgWeatherType;

  /**
   * None of the three labels is bound to data; their text comes from the layout or from caller
   * code.
   */
  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final TextView labelTemp;

  @NonNull
  public final TextView labelTime;

  /**
   * Stores each view as passed; arguments follow field order, from containerWeatherLog first to
   * labelTime last.
   */
  protected ItemWeatherFooterLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerWeatherLog, AppCompatImageView imgWeatherType,
      TextView labelDescription, TextView labelTemp, TextView labelTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerWeatherLog = containerWeatherLog;
    this.imgWeatherType = imgWeatherType;
    this.labelDescription = labelDescription;
    this.labelTemp = labelTemp;
    this.labelTime = labelTime;
  }

  /**
   * With attachToRoot false the parent supplies only layout parameters, and the returned root view
   * is not yet added to it.
   */
  @NonNull
  public static ItemWeatherFooterLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWeatherFooterLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWeatherFooterLogBinding>inflateInternal(inflater, R.layout.item_weather_footer_log, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWeatherFooterLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout parameters.
   */
  @NonNull
  @Deprecated
  public static ItemWeatherFooterLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWeatherFooterLogBinding>inflateInternal(inflater, R.layout.item_weather_footer_log, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_weather_footer_log using the default component.
   */
  public static ItemWeatherFooterLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWeatherFooterLogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemWeatherFooterLogBinding)bind(component, view, R.layout.item_weather_footer_log);
  }
}
