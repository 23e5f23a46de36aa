/*
 * Typed holder for the item_weather_footer layout, exposing a collapse image, a date label and a
 * RecyclerView. It has no binding variables, so any listener, text or list content must be set by
 * callers. They do this after obtaining the binding through one of the inflate or bind methods.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import briridex.nextstack.com.briridex.R;

public abstract class ItemWeatherFooterBinding extends ViewDataBinding {
  /**
   * No click listener is attached here; it acts as an action only once a caller sets one.
   */
  @NonNull
  public final AppCompatImageView actionCollapse;

  @NonNull
  public final TextView labelDate;

  /**
   * No adapter or layout manager is set here, so the list shows nothing until a caller supplies
   * them.
   */
  @NonNull
  public final RecyclerView listLogs;

  protected ItemWeatherFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView actionCollapse, TextView labelDate, RecyclerView listLogs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionCollapse = actionCollapse;
    this.labelDate = labelDate;
    this.listLogs = listLogs;
  }

  @NonNull
  public static ItemWeatherFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates item_weather_footer with the given component; the non-deprecated overload passes the
   * default one.
   */
  @NonNull
  @Deprecated
  public static ItemWeatherFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWeatherFooterBinding>inflateInternal(inflater, R.layout.item_weather_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWeatherFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWeatherFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWeatherFooterBinding>inflateInternal(inflater, R.layout.item_weather_footer, null, false, component);
  }

  public static ItemWeatherFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding found for item_weather_footer on an existing view to this type.
   */
  @Deprecated
  public static ItemWeatherFooterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemWeatherFooterBinding)bind(component, view, R.layout.item_weather_footer);
  }
}
