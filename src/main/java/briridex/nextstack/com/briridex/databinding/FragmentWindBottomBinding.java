/*
 * Declares the binding for R.layout.fragment_wind_bottom and exposes its shimmer container, date
 * list and wind table as final view fields. A concrete subclass fills these through the protected
 * constructor. The static inflate and bind methods create a binding or attach one to an existing
 * view; the short forms pass DataBindingUtil's default component to the longer ones.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import briridex.nextstack.com.briridex.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quavivik.solromex.features.details.table.WindBottomTableView;

public abstract class FragmentWindBottomBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerFrameLayout containerShimmer;

  @NonNull
  public final RecyclerView listDates;

  @NonNull
  public final WindBottomTableView tableWind;

  /**
   * Stores the views exactly as given, and the local field count is passed straight to
   * ViewDataBinding.
   */
  protected FragmentWindBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerFrameLayout containerShimmer, RecyclerView listDates, WindBottomTableView tableWind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerShimmer = containerShimmer;
    this.listDates = listDates;
    this.tableWind = tableWind;
  }

  @NonNull
  public static FragmentWindBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers without a custom DataBindingComponent can
    // use this form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_wind_bottom, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentWindBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWindBottomBinding>inflateInternal(inflater, R.layout.fragment_wind_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWindBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with a null parent and attachToRoot false, so the caller must add
    // getRoot() to a view tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_wind_bottom, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentWindBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWindBottomBinding>inflateInternal(inflater, R.layout.fragment_wind_bottom, null, false, component);
  }

  /**
   * Attaches to a view that is already inflated instead of inflating a new one.
   */
  public static FragmentWindBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentWindBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding class to build, and the cast narrows the result
    // to this type.
    return (FragmentWindBottomBinding)bind(component, view, R.layout.fragment_wind_bottom);
  }
}
