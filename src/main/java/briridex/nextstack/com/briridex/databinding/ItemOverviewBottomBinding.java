/*
 * Gives typed access to the three views of an overview bottom row, an image, a title and a value,
 * and to the OverviewBottomData shown there. The static inflate and bind methods obtain an
 * instance through ViewDataBinding for R.layout.item_overview_bottom.
 * ItemOverviewBottomBindingImpl fills the fields and implements setData.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

import com.quavivik.solromex.features.details.overview.model.OverviewBottomData;

public abstract class ItemOverviewBottomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgTemp;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextView labelValue;

  /**
   * Row model last passed to setData, or null before the first call.
   */
  @Bindable
  protected OverviewBottomData mData;

  protected ItemOverviewBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgTemp, TextView labelTitle, TextView labelValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgTemp = imgTemp;
    this.labelTitle = labelTitle;
    this.labelValue = labelValue;
  }

  /**
   * Implemented by the concrete binding, which keeps the model and rewrites the views on the next
   * binding pass.
   */
  public abstract void setData(@Nullable OverviewBottomData data);

  @Nullable
  public OverviewBottomData getData() {
    return mData;
  }

  @NonNull
  public static ItemOverviewBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOverviewBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the row layout against root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<ItemOverviewBottomBinding>inflateInternal(inflater, R.layout.item_overview_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOverviewBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOverviewBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout parameters.
    return ViewDataBinding.<ItemOverviewBottomBinding>inflateInternal(inflater, R.layout.item_overview_bottom, null, false, component);
  }

  @NonNull
  public static ItemOverviewBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOverviewBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from item_overview_bottom.
    return (ItemOverviewBottomBinding)bind(component, view, R.layout.item_overview_bottom);
  }
}
