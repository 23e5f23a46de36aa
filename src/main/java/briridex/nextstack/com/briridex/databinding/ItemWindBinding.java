/*
 * Abstract base holding thirteen final view references for one row: a line chart, an arrow image,
 * a plain View, a divider, a container and eight text labels. It declares no bindable variables or
 * setters, so nothing in it writes to the views. Its one factory inflates R.layout.item_wind with
 * the default component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.divider.MaterialDivider;

/**
 * Binding for R.layout.item_wind, one hour of the wind table: the views its row holder fills.
 * app.binding.WeatherDetailBinding2 is its implementation.
 */
public abstract class ItemWindBinding extends ViewDataBinding {
  /**
   * MPAndroidChart LineChart; the binding gives it no data, so entries and styling are set through
   * this reference.
   */
  @NonNull
  public final LineChart chartWind;

  @NonNull
  public final ConstraintLayout containerMain;

  @NonNull
  public final MaterialDivider dividerEnd;

  @NonNull
  public final ImageView imgWindArrow;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final View indicatorCurrentDate;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelDirection;

  @NonNull
  public final TextView labelGusts;

  @NonNull
  public final TextView labelHumidity;

  @NonNull
  public final TextView labelPressure;

  @NonNull
  public final TextView labelSpeed;

  @NonNull
  public final TextView labelTemperature;

  @NonNull
  public final TextView labelTime;

  /**
   * _localFieldCount goes to ViewDataBinding; each view argument is stored unchanged in the field
   * of the same name.
   */
  protected ItemWindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LineChart chartWind, ConstraintLayout containerMain, MaterialDivider dividerEnd, ImageView imgWindArrow,
      View indicatorCurrentDate, TextView labelDate, TextView labelDirection, TextView labelGusts,
      TextView labelHumidity, TextView labelPressure, TextView labelSpeed,
      TextView labelTemperature, TextView labelTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chartWind = chartWind;
    this.containerMain = containerMain;
    this.dividerEnd = dividerEnd;
    this.imgWindArrow = imgWindArrow;
    this.indicatorCurrentDate = indicatorCurrentDate;
    this.labelDate = labelDate;
    this.labelDirection = labelDirection;
    this.labelGusts = labelGusts;
    this.labelHumidity = labelHumidity;
    this.labelPressure = labelPressure;
    this.labelSpeed = labelSpeed;
    this.labelTemperature = labelTemperature;
    this.labelTime = labelTime;
  }

  @NonNull
  public static ItemWindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass attachToRoot false when root is a RecyclerView, which attaches rows itself; root still
    // supplies layout parameters.
    return ViewDataBinding.<ItemWindBinding>inflateInternal(inflater, R.layout.item_wind, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
