/*
 * Gives typed access to the premium row's views, a title label, free and premium labels, two
 * guidelines and a bottom line view, and to the PremiumResult it shows. Instances come from the
 * static inflate and bind methods for R.layout.item_premium. ItemPremiumBindingImpl supplies the
 * views and implements setData.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

import com.quavivik.domain.model.results.PremiumResult;

public abstract class ItemPremiumBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLine;

  @NonNull
  public final Guideline guideLineCenter;

  @NonNull
  public final Guideline guideLineEnd;

  @NonNull
  public final TextView labelFree;

  @NonNull
  public final TextView labelPremium;

  @NonNull
  public final TextView labelTitle;

  /**
   * Result last passed to setData, or null before the first call.
   */
  @Bindable
  protected PremiumResult mData;

  protected ItemPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLine, Guideline guideLineCenter, Guideline guideLineEnd, TextView labelFree,
      TextView labelPremium, TextView labelTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.guideLineCenter = guideLineCenter;
    this.guideLineEnd = guideLineEnd;
    this.labelFree = labelFree;
    this.labelPremium = labelPremium;
    this.labelTitle = labelTitle;
  }

  /**
   * Implemented by the concrete binding, which keeps the result and refreshes the labels on the
   * next binding pass.
   */
  public abstract void setData(@Nullable PremiumResult data);

  @Nullable
  public PremiumResult getData() {
    return mData;
  }

  @NonNull
  public static ItemPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPremiumBinding>inflateInternal(inflater, R.layout.item_premium, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the row itself.
    return ViewDataBinding.<ItemPremiumBinding>inflateInternal(inflater, R.layout.item_premium, null, false, component);
  }

  @NonNull
  public static ItemPremiumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPremiumBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from item_premium.
    return (ItemPremiumBinding)bind(component, view, R.layout.item_premium);
  }
}
