/*
 * Holds typed references to the views of the tide footer layout and offers factories that either
 * inflate that layout or attach to a view already inflated from it. Every inflate or bind path
 * ends in a ViewDataBinding helper called with R.layout.fragment_tide_footer, which builds the
 * concrete subclass and passes its views into the protected constructor. The short overloads
 * supply DataBindingUtil's default component and delegate to the deprecated overloads that take a
 * component explicitly, so each pair shares one route. The fields are final and set once, so a
 * binding keeps pointing at the views of the one layout instance it was made from.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import briridex.nextstack.com.briridex.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quavivik.solromex.features.details.tide.view.AstronomyDataView;
import com.quavivik.solromex.features.details.tide.view.TideDetailsView;

public abstract class FragmentTideFooterBinding extends ViewDataBinding {
  @NonNull
  public final AstronomyDataView astronomyView;

  @NonNull
  public final LinearLayout containerError;

  @NonNull
  public final ShimmerFrameLayout containerShimmer;

  @NonNull
  public final ConstraintLayout containerTide;

  @NonNull
  public final RecyclerView listDates;

  @NonNull
  public final TideDetailsView tideDetailsView;

  /**
   * The root view and field count go unchanged to ViewDataBinding, and each view argument is
   * stored in the field of the same name. The argument order is fixed, and a subclass must follow
   * it.
   */
  protected FragmentTideFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AstronomyDataView astronomyView, LinearLayout containerError,
      ShimmerFrameLayout containerShimmer, ConstraintLayout containerTide,
      RecyclerView listDates, TideDetailsView tideDetailsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.astronomyView = astronomyView;
    this.containerError = containerError;
    this.containerShimmer = containerShimmer;
    this.containerTide = containerTide;
    this.listDates = listDates;
    this.tideDetailsView = tideDetailsView;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the returned root view is
   * not added to it.
   */
  @NonNull
  public static FragmentTideFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTideFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTideFooterBinding>inflateInternal(inflater, R.layout.fragment_tide_footer, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root view
   * in a hierarchy itself.
   */
  @NonNull
  public static FragmentTideFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTideFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTideFooterBinding>inflateInternal(inflater, R.layout.fragment_tide_footer, null, false, component);
  }

  /**
   * The view passed here must be the root of a fragment_tide_footer layout, for example one
   * already inflated by a fragment.
   */
  @NonNull
  public static FragmentTideFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTideFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The library bind returns a plain ViewDataBinding for the given layout id, so the result is
    // cast to this type.
    return (FragmentTideFooterBinding)bind(component, view, R.layout.fragment_tide_footer);
  }
}
