/*
 * Exposes the two children of the wind table layout as final fields: the included header binding
 * and the RecyclerView for the table content. Instances come from the inflate or bind factories,
 * all of which resolve to ViewDataBinding with R.layout.layout_wind_table. The layout has no
 * bindable variable of its own, so callers set up the header binding and the RecyclerView
 * directly.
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

public abstract class LayoutWindTableBinding extends ViewDataBinding {
  @NonNull
  public final LayoutWindTableHeaderBinding containerWindTableHeader;

  @NonNull
  public final RecyclerView listWindTableContent;

  protected LayoutWindTableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutWindTableHeaderBinding containerWindTableHeader, RecyclerView listWindTableContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerWindTableHeader = containerWindTableHeader;
    this.listWindTableContent = listWindTableContent;
  }

  @NonNull
  public static LayoutWindTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWindTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated form that lets a caller pass an explicit binding component instead of the
    // default.
    return ViewDataBinding.<LayoutWindTableBinding>inflateInternal(inflater, R.layout.layout_wind_table, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWindTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWindTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout parameters are not resolved against a container and
    // nothing is attached.
    return ViewDataBinding.<LayoutWindTableBinding>inflateInternal(inflater, R.layout.layout_wind_table, null, false, component);
  }

  public static LayoutWindTableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWindTableBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an R.layout.layout_wind_table inflation.
    return (LayoutWindTableBinding)bind(component, view, R.layout.layout_wind_table);
  }
}
