/*
 * Gives typed access to the views of the profile settings row and to the ProfileSettingsItem shown
 * in it. The static inflate and bind methods create or attach an instance through ViewDataBinding
 * for R.layout.item_profile_settings. A concrete subclass fills the final view fields through the
 * protected constructor and implements setData. Callers set the item with setData and read it back
 * with getData, while the view fields are assigned once and never change.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

import com.google.android.material.chip.ChipGroup;
import com.quavivik.solromex.features.home.profile.model.ProfileSettingsItem;

public abstract class ItemProfileSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ChipGroup actionChipsGroup;

  @NonNull
  public final AppCompatImageView imgItemArrow;

  @NonNull
  public final AppCompatImageView imgItemBadge;

  @NonNull
  public final AppCompatImageView imgItemIcon;

  @NonNull
  public final TextView labelItemDescription;

  @NonNull
  public final TextView labelItemTitle;

  @NonNull
  public final HorizontalScrollView scrollViewChipGroup;

  /**
   * Item last given to setData; it stays null until then, and getData returns it as is.
   */
  @Bindable
  protected ProfileSettingsItem mData;

  protected ItemProfileSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipGroup actionChipsGroup, AppCompatImageView imgItemArrow, AppCompatImageView imgItemBadge,
      AppCompatImageView imgItemIcon, TextView labelItemDescription, TextView labelItemTitle,
      HorizontalScrollView scrollViewChipGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionChipsGroup = actionChipsGroup;
    this.imgItemArrow = imgItemArrow;
    this.imgItemBadge = imgItemBadge;
    this.imgItemIcon = imgItemIcon;
    this.labelItemDescription = labelItemDescription;
    this.labelItemTitle = labelItemTitle;
    this.scrollViewChipGroup = scrollViewChipGroup;
  }

  /**
   * Implemented by the concrete binding, which keeps the item in mData and schedules the views to
   * be refreshed from it.
   */
  public abstract void setData(@Nullable ProfileSettingsItem data);

  @Nullable
  public ProfileSettingsItem getData() {
    return mData;
  }

  @NonNull
  public static ItemProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProfileSettingsBinding>inflateInternal(inflater, R.layout.item_profile_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the row is inflated detached, so the caller must add
    // it to a view hierarchy itself.
    return ViewDataBinding.<ItemProfileSettingsBinding>inflateInternal(inflater, R.layout.item_profile_settings, null, false, component);
  }

  @NonNull
  public static ItemProfileSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProfileSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from item_profile_settings instead of inflating a new one,
    // casting the binding returned for that layout to this type.
    return (ItemProfileSettingsBinding)bind(component, view, R.layout.item_profile_settings);
  }
}
