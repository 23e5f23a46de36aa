/*
 * Typed holder for the item_tab layout. It exposes the title TextView and a nullable
 * DetailsTabTypes value. Its static methods either inflate the layout or wrap an existing view
 * through the data binding library. A subclass implements setData and decides how the value
 * reaches the title, so callers set data on this type and let the library schedule the view
 * update.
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

import com.quavivik.solromex.features.details.DetailsTabTypes;

public abstract class ItemTabBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTabTitle;

  /**
   * Written by the subclass's setData and only read here by getData; it stays null until the first
   * setData call.
   */
  @Bindable
  protected DetailsTabTypes mData;

  protected ItemTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTabTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTabTitle = tvTabTitle;
  }

  public abstract void setData(@Nullable DetailsTabTypes data);

  @Nullable
  public DetailsTabTypes getData() {
    return mData;
  }

  /**
   * Passes the default binding component. With attachToRoot false the parent only supplies layout
   * parameters, and the caller adds the returned root view itself.
   */
  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTabBinding>inflateInternal(inflater, R.layout.item_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemTabBinding>inflateInternal(inflater, R.layout.item_tab, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_tab rather than inflating a new one.
   */
  public static ItemTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTabBinding)bind(component, view, R.layout.item_tab);
  }
}
