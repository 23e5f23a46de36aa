/*
 * Binding base for item_date_selector that holds four views of that layout: an indicator view plus
 * text views for the date, the weekday and labelPro. It declares no bindable variable, so callers
 * fill these views directly. The static inflate and bind helpers create an instance from the
 * layout or attach one to an existing view.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

public abstract class ItemDateSelectorBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so callers get only generic View operations without a cast.
   */
  @NonNull
  public final View indicatorCurrentDate;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final TextView labelPro;

  @NonNull
  public final TextView labelWeekDay;

  /**
   * The subclass passes views in parameter order (indicator, date, labelPro, weekday), not in slot
   * order.
   */
  protected ItemDateSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View indicatorCurrentDate, TextView labelDate, TextView labelPro, TextView labelWeekDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicatorCurrentDate = indicatorCurrentDate;
    this.labelDate = labelDate;
    this.labelPro = labelPro;
    this.labelWeekDay = labelWeekDay;
  }

  @NonNull
  public static ItemDateSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil; the overloads with an explicit
    // component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDateSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDateSelectorBinding>inflateInternal(inflater, R.layout.item_date_selector, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDateSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDateSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDateSelectorBinding>inflateInternal(inflater, R.layout.item_date_selector, null, false, component);
  }

  public static ItemDateSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDateSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_date_selector.
    return (ItemDateSelectorBinding)bind(component, view, R.layout.item_date_selector);
  }
}
