/*
 * Typed holder for the item_tab_pro layout with two TextViews, tvTabPro and tvTabTitle, and a
 * nullable DetailsTabTypes value. Its static methods inflate the layout or wrap an already
 * inflated view through the data binding library. A subclass implements setData to push the value
 * into the views.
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

public abstract class ItemTabProBinding extends ViewDataBinding {
  /**
   * Held for direct use by callers; ItemTabProBindingImpl locates it but binds no expression to
   * it.
   */
  @NonNull
  public final TextView tvTabPro;

  @NonNull
  public final TextView tvTabTitle;

  /**
   * Last value given to setData; null until the first call.
   */
  @Bindable
  protected DetailsTabTypes mData;

  protected ItemTabProBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTabPro, TextView tvTabTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTabPro = tvTabPro;
    this.tvTabTitle = tvTabTitle;
  }

  public abstract void setData(@Nullable DetailsTabTypes data);

  @Nullable
  public DetailsTabTypes getData() {
    return mData;
  }

  /**
   * Uses the default binding component. With attachToRoot false the returned view is not added to
   * root, which only supplies layout parameters.
   */
  @NonNull
  public static ItemTabProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTabProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTabProBinding>inflateInternal(inflater, R.layout.item_tab_pro, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTabProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with the given component, without a parent and without attaching; the one-argument
   * form passes the default component here.
   */
  @NonNull
  @Deprecated
  public static ItemTabProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTabProBinding>inflateInternal(inflater, R.layout.item_tab_pro, null, false, component);
  }

  public static ItemTabProBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for the item_tab_pro layout on an existing view and casts it to this
   * type.
   */
  @Deprecated
  public static ItemTabProBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTabProBinding)bind(component, view, R.layout.item_tab_pro);
  }
}
