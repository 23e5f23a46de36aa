/*
 * Abstract base keeping five final view references and one bindable Data variable with an abstract
 * setter, plus static factories for R.layout.item_search that use the default component. The
 * concrete class the mapper returns implements setData, while getData only returns the mData
 * field.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

import com.quavivik.domain.model.results.search.Data;

/** Binding base of the item_search layout: one search result row. */
public abstract class ItemSearchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgIconItem;

  @NonNull
  public final ImageView itemImgFavorite;

  @NonNull
  public final ProgressBar itemProgressBar;

  @NonNull
  public final TextView labelCode;

  @NonNull
  public final TextView labelTitle;

  /**
   * Null until something assigns it; this Data is the search model, not the buoysById one that
   * FragmentDetailsBinding uses.
   */
  @Bindable
  protected Data mData;

  protected ItemSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgIconItem, ImageView itemImgFavorite, ProgressBar itemProgressBar,
      TextView labelCode, TextView labelTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIconItem = imgIconItem;
    this.itemImgFavorite = itemImgFavorite;
    this.itemProgressBar = itemProgressBar;
    this.labelCode = labelCode;
    this.labelTitle = labelTitle;
  }

  public abstract void setData(@Nullable Data data);

  @Nullable
  public Data getData() {
    return mData;
  }

  /**
   * Pass attachToRoot false when root is a RecyclerView, which adds rows itself; root still
   * supplies layout parameters.
   */
  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemSearchBinding>inflateInternal(inflater, R.layout.item_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSearchBinding bind(@NonNull View view) {
    // The view must be the root of an item_search inflation, since that layout id is fixed for the
    // lookup.
    return (ItemSearchBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_search);
  }
}
