/*
 * Binding base for the item_child_weather layout. It exposes that layout's time and temperature
 * text views and holds one nullable Forecast. The static inflate and bind helpers create or attach
 * an instance for this layout. A subclass supplies setData and decides how the forecast reaches
 * the views, while getData returns whatever was last stored in mData.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

import com.quavivik.domain.model.results.forecast.Forecast;

public abstract class ItemChildWeatherBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelTemp;

  @NonNull
  public final TextView labelTime;

  /**
   * Bindable forecast written only through the subclass's setData; it stays null until a value is
   * set.
   */
  @Bindable
  protected Forecast mData;

  /**
   * Receives views the subclass has already found in the inflated hierarchy, so both final fields
   * are filled before any binding pass runs.
   */
  protected ItemChildWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelTemp, TextView labelTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelTemp = labelTemp;
    this.labelTime = labelTime;
  }

  public abstract void setData(@Nullable Forecast data);

  @Nullable
  public Forecast getData() {
    return mData;
  }

  @NonNull
  public static ItemChildWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil; the overloads that take an explicit
    // component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChildWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChildWeatherBinding>inflateInternal(inflater, R.layout.item_child_weather, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChildWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root view to a hierarchy
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChildWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChildWeatherBinding>inflateInternal(inflater, R.layout.item_child_weather, null, false, component);
  }

  public static ItemChildWeatherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChildWeatherBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast holds only if the view came from
    // item_child_weather.
    return (ItemChildWeatherBinding)bind(component, view, R.layout.item_child_weather);
  }
}
