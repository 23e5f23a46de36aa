/*
 * Binding base for item_map_forecast that exposes a forecast icon image, a temperature label and a
 * time label, and holds one nullable Forecast. A subclass implements setData, while getData
 * returns the stored reference. The static inflate and bind helpers create an instance from the
 * layout or attach one to an existing view.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

import com.quavivik.domain.model.results.forecast.Forecast;

public abstract class ItemMapForecastBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgForecastIcon;

  @NonNull
  public final TextView labelTemp;

  @NonNull
  public final TextView labelTime;

  /**
   * Bindable forecast set through the subclass's setData; it stays null until a value is given.
   */
  @Bindable
  protected Forecast mData;

  /**
   * The subclass passes views in parameter order (icon, temperature, time), and each is stored
   * once in a final field.
   */
  protected ItemMapForecastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgForecastIcon, TextView labelTemp, TextView labelTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgForecastIcon = imgForecastIcon;
    this.labelTemp = labelTemp;
    this.labelTime = labelTime;
  }

  public abstract void setData(@Nullable Forecast data);

  @Nullable
  public Forecast getData() {
    // Returns the last forecast stored by setData, or null.
    return mData;
  }

  @NonNull
  public static ItemMapForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil; the overloads with a component are
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMapForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMapForecastBinding>inflateInternal(inflater, R.layout.item_map_forecast, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMapForecastBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMapForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMapForecastBinding>inflateInternal(inflater, R.layout.item_map_forecast, null, false, component);
  }

  public static ItemMapForecastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMapForecastBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_map_forecast.
    return (ItemMapForecastBinding)bind(component, view, R.layout.item_map_forecast);
  }
}
