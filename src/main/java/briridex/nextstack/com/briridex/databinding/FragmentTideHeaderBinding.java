/*
 * Holds typed references to the views of the tide header layout, including the moon phase image,
 * date and phase labels and a draggable line chart, and offers factories that inflate or attach to
 * it. Each inflate or bind call reaches a ViewDataBinding helper with
 * R.layout.fragment_tide_header, which builds the concrete subclass and passes its views to the
 * protected constructor. Overloads without a component fill in DataBindingUtil's default and
 * forward to the deprecated overloads that take one. All view fields are final and refer to a
 * single inflated instance of the layout.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quavivik.solromex.features.details.wave.marker.DraggableLineChart;

public abstract class FragmentTideHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgEmptyView;

  @NonNull
  public final ImageView imgMoonPhase;

  @NonNull
  public final LinearLayout labelContainer;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelPhaseName;

  @NonNull
  public final DraggableLineChart lineChart;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * imgEmptyView and imgMoonPhase share a type, as do labelDate and labelPhaseName. Swapping
   * either pair in a call still compiles but stores the wrong view in each field, so subclasses
   * must keep this order.
   */
  protected FragmentTideHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgEmptyView, ImageView imgMoonPhase, LinearLayout labelContainer, TextView labelDate,
      TextView labelPhaseName, DraggableLineChart lineChart, ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgEmptyView = imgEmptyView;
    this.imgMoonPhase = imgMoonPhase;
    this.labelContainer = labelContainer;
    this.labelDate = labelDate;
    this.labelPhaseName = labelPhaseName;
    this.lineChart = lineChart;
    this.shimmerLayout = shimmerLayout;
  }

  /**
   * With attachToRoot false, root only provides layout parameters, and the caller adds the
   * returned view later.
   */
  @NonNull
  public static FragmentTideHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTideHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTideHeaderBinding>inflateInternal(inflater, R.layout.fragment_tide_header, root, attachToRoot, component);
  }

  /**
   * Produces a detached hierarchy with no parent, which the caller must attach itself.
   */
  @NonNull
  public static FragmentTideHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTideHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTideHeaderBinding>inflateInternal(inflater, R.layout.fragment_tide_header, null, false, component);
  }

  /**
   * Expects the root of a fragment_tide_header layout that is already inflated.
   */
  @NonNull
  public static FragmentTideHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTideHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned for this layout id.
    return (FragmentTideHeaderBinding)bind(component, view, R.layout.fragment_tide_header);
  }
}
