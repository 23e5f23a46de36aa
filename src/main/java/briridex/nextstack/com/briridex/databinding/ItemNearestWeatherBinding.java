/*
 * Gives typed access to the views of the nearest-weather row and to the weather Data shown in it.
 * Instances come from the static inflate and bind methods, which go through ViewDataBinding with
 * R.layout.item_nearest_weather. ItemNearestWeatherBindingImpl passes the views to the protected
 * constructor and implements setData. The row also holds a nested RecyclerView, listChildWeather,
 * and a ProgressBar, which this class only exposes and never drives itself.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import briridex.nextstack.com.briridex.R;

import com.quavivik.domain.model.results.weather.Data;

public abstract class ItemNearestWeatherBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerMain;

  @NonNull
  public final ImageView imgFavorite;

  @NonNull
  public final TextView labelCustomStation;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelStationId;

  @NonNull
  public final RecyclerView listChildWeather;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Current weather record; it is null until setData runs and is read back unchanged by getData.
   */
  @Bindable
  protected Data mData;

  protected ItemNearestWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerMain, ImageView imgFavorite, TextView labelCustomStation,
      TextView labelName, TextView labelStationId, RecyclerView listChildWeather,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerMain = containerMain;
    this.imgFavorite = imgFavorite;
    this.labelCustomStation = labelCustomStation;
    this.labelName = labelName;
    this.labelStationId = labelStationId;
    this.listChildWeather = listChildWeather;
    this.progressBar = progressBar;
  }

  /**
   * The concrete binding stores the record, marks it dirty and schedules a rebind, so the views
   * change on the next binding pass rather than at once.
   */
  public abstract void setData(@Nullable Data data);

  @Nullable
  public Data getData() {
    return mData;
  }

  @NonNull
  public static ItemNearestWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNearestWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNearestWeatherBinding>inflateInternal(inflater, R.layout.item_nearest_weather, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNearestWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNearestWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so layout parameters from a container are not applied and the
    // view is not attached.
    return ViewDataBinding.<ItemNearestWeatherBinding>inflateInternal(inflater, R.layout.item_nearest_weather, null, false, component);
  }

  @NonNull
  public static ItemNearestWeatherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNearestWeatherBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an existing view inflated from item_nearest_weather instead of inflating a new one.
    return (ItemNearestWeatherBinding)bind(component, view, R.layout.item_nearest_weather);
  }
}
