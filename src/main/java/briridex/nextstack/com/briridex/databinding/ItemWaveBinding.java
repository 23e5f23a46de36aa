/*
 * Typed holder for the item_wave layout that gives callers direct references to its views. These
 * are a LineChart, a root ConstraintLayout, two LinearLayout containers, ten MaterialDividers, an
 * ImageView, a plain View indicator and nine TextView labels. It declares no binding variables, so
 * callers fill these views themselves after inflating the layout or wrapping an existing view
 * through the static methods.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.divider.MaterialDivider;

public abstract class ItemWaveBinding extends ViewDataBinding {
  /**
   * Chart view from the imported charting library; nothing here configures it or supplies entries.
   */
  @NonNull
  public final LineChart chartWave;

  /**
   * The implementation fills this from slot 0, the layout's root view.
   */
  @NonNull
  public final ConstraintLayout containerMain;

  /**
   * LinearLayout groups from the layout, taken by the implementation from slots 1 and 14.
   */
  @NonNull
  public final LinearLayout containerRows;

  @NonNull
  public final LinearLayout containerSecond;

  /**
   * The ten divider fields are MaterialDivider views referenced one by one, so callers can change
   * each on its own.
   */
  @NonNull
  public final MaterialDivider dividerArrow;

  @NonNull
  public final MaterialDivider dividerDirection;

  @NonNull
  public final MaterialDivider dividerEnd;

  @NonNull
  public final MaterialDivider dividerHeight;

  @NonNull
  public final MaterialDivider dividerHighTide;

  @NonNull
  public final MaterialDivider dividerLowTide;

  @NonNull
  public final MaterialDivider dividerPeriod;

  @NonNull
  public final MaterialDivider dividerSwell;

  @NonNull
  public final MaterialDivider dividerSwellPeriod;

  @NonNull
  public final MaterialDivider dividerWaveChart;

  /**
   * The only ImageView in the layout; no image is set here.
   */
  @NonNull
  public final ImageView imgWaveArrow;

  /**
   * Typed as a plain View, so only base View operations are available without a cast.
   */
  @NonNull
  public final View indicatorCurrentDate;

  /**
   * Nine TextView labels follow. None is bound to a variable, so their text comes only from the
   * layout or from caller code.
   */
  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelDirection;

  @NonNull
  public final TextView labelHeight;

  @NonNull
  public final TextView labelHighTide;

  @NonNull
  public final TextView labelLowTide;

  @NonNull
  public final TextView labelPeriod;

  @NonNull
  public final TextView labelSwell;

  @NonNull
  public final TextView labelSwellPeriod;

  @NonNull
  public final TextView labelTime;

  /**
   * Receives every view in field order and stores it. Each argument must match its declared type,
   * which the implementation ensures by casting entries of its binding array.
   */
  protected ItemWaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LineChart chartWave, ConstraintLayout containerMain, LinearLayout containerRows,
      LinearLayout containerSecond, MaterialDivider dividerArrow, MaterialDivider dividerDirection,
      MaterialDivider dividerEnd, MaterialDivider dividerHeight, MaterialDivider dividerHighTide,
      MaterialDivider dividerLowTide, MaterialDivider dividerPeriod, MaterialDivider dividerSwell,
      MaterialDivider dividerSwellPeriod, MaterialDivider dividerWaveChart, ImageView imgWaveArrow,
      View indicatorCurrentDate, TextView labelDate, TextView labelDirection, TextView labelHeight,
      TextView labelHighTide, TextView labelLowTide, TextView labelPeriod, TextView labelSwell,
      TextView labelSwellPeriod, TextView labelTime) {
    // The implementation passes a local field count of 0 because the layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.chartWave = chartWave;
    this.containerMain = containerMain;
    this.containerRows = containerRows;
    this.containerSecond = containerSecond;
    this.dividerArrow = dividerArrow;
    this.dividerDirection = dividerDirection;
    this.dividerEnd = dividerEnd;
    this.dividerHeight = dividerHeight;
    this.dividerHighTide = dividerHighTide;
    this.dividerLowTide = dividerLowTide;
    this.dividerPeriod = dividerPeriod;
    this.dividerSwell = dividerSwell;
    this.dividerSwellPeriod = dividerSwellPeriod;
    this.dividerWaveChart = dividerWaveChart;
    this.imgWaveArrow = imgWaveArrow;
    this.indicatorCurrentDate = indicatorCurrentDate;
    this.labelDate = labelDate;
    this.labelDirection = labelDirection;
    this.labelHeight = labelHeight;
    this.labelHighTide = labelHighTide;
    this.labelLowTide = labelLowTide;
    this.labelPeriod = labelPeriod;
    this.labelSwell = labelSwell;
    this.labelSwellPeriod = labelSwellPeriod;
    this.labelTime = labelTime;
  }

  /**
   * Uses the default component. With attachToRoot true the view is added to root; otherwise root
   * only supplies layout parameters.
   */
  @NonNull
  public static ItemWaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWaveBinding>inflateInternal(inflater, R.layout.item_wave, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until it
   * is added to one.
   */
  @NonNull
  @Deprecated
  public static ItemWaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWaveBinding>inflateInternal(inflater, R.layout.item_wave, null, false, component);
  }

  /**
   * Attaches this binding type to a view already inflated from item_wave.
   */
  public static ItemWaveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWaveBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemWaveBinding)bind(component, view, R.layout.item_wave);
  }
}
