/*
 * Exposes the single RecyclerView of the fragment_overview_bottom layout as listDetails, with no
 * bindable values, and offers static factories that inflate that layout or attach to a view
 * already inflated from it, through the library's inflateInternal and bind.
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

public abstract class FragmentOverviewBottomBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listDetails;

  /**
   * The subclass passes the RecyclerView found in the layout, and _localFieldCount goes to the
   * base unchanged.
   */
  protected FragmentOverviewBottomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView listDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listDetails = listDetails;
  }

  /**
   * Overloads without a component use DataBindingUtil's default component, while the deprecated
   * overloads take one explicitly.
   */
  @NonNull
  public static FragmentOverviewBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOverviewBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOverviewBottomBinding>inflateInternal(inflater, R.layout.fragment_overview_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOverviewBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOverviewBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root
    // itself.
    return ViewDataBinding.<FragmentOverviewBottomBinding>inflateInternal(inflater, R.layout.fragment_overview_bottom, null, false, component);
  }

  public static FragmentOverviewBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOverviewBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding found for this view's fragment_overview_bottom layout to be
    // this type.
    return (FragmentOverviewBottomBinding)bind(component, view, R.layout.fragment_overview_bottom);
  }
}
