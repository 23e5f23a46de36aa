/*
 * Declares the typed view fields of the fragment_map layout plus two bindable values, internet
 * availability and a style string, and offers static ways to inflate that layout or to attach to a
 * view already inflated from it. A concrete subclass passes the views in constructor order,
 * implements the two setters and turns the values into view state, while this base only holds the
 * fields and getters. Every factory ends in the library's inflateInternal or bind with
 * R.layout.fragment_map, using the default binding component unless one is passed.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import briridex.nextstack.com.briridex.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentMapBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionAdd;

  @NonNull
  public final ImageButton actionBack;

  @NonNull
  public final FloatingActionButton actionCurrentLocation;

  @NonNull
  public final AppCompatButton actionInvite;

  @NonNull
  public final FloatingActionButton actionShowLayers;

  @NonNull
  public final ImageButton actionShowSettings;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Typed as a plain View, so code that needs a specific widget type has to cast it.
   */
  @NonNull
  public final View containerBottomSheet;

  @NonNull
  public final LinearLayout containerMapLayers;

  @NonNull
  public final ConstraintLayout containerNoResult;

  @NonNull
  public final ConstraintLayout containerPromotionContent;

  @NonNull
  public final CardView containerSearchResult;

  /**
   * A ConstraintLayout Group, so visibility set on it applies to each of its member views.
   */
  @NonNull
  public final Group groupBottomButtons;

  @NonNull
  public final LinearLayout itemLayerClear;

  @NonNull
  public final LinearLayout itemLayerClouds;

  @NonNull
  public final LinearLayout itemLayerPrecipitation;

  @NonNull
  public final LinearLayout itemLayerPressure;

  @NonNull
  public final LinearLayout itemLayerTemperature;

  @NonNull
  public final LinearLayout itemLayerWindSpeed;

  /**
   * A nested binding for the included search view rather than a view, and its own fields give
   * access to the included widgets.
   */
  @NonNull
  public final LayoutSearchViewBinding lSearch;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final TextView labelInviteDescription;

  @NonNull
  public final TextView labelInviteTitle;

  @NonNull
  public final TextView labelSearchNoResult;

  @NonNull
  public final TextView mapStylePro;

  /**
   * Declared as ImageView, so any ImageView subclass placed at that id fits this field.
   */
  @NonNull
  public final ImageView progressBarInvitedFriends;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final ConstraintLayout toolBar;

  /**
   * A nullable Boolean, so null stays a separate state from false until a subclass unboxes it.
   */
  @Bindable
  protected Boolean mIsInternetAvailable;

  /**
   * Holds the style value that getStyle returns, and whether it reaches any view is left to the
   * subclass's setter.
   */
  @Bindable
  protected String mStyle;

  /**
   * Each argument is stored unchanged in the field of the same name. A subclass must pass views in
   * exactly this order, since several share a type and a swap would still compile.
   * _localFieldCount tells the base how many observable fields the subclass tracks.
   */
  protected FragmentMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionAdd, ImageButton actionBack, FloatingActionButton actionCurrentLocation,
      AppCompatButton actionInvite, FloatingActionButton actionShowLayers,
      ImageButton actionShowSettings, ConstraintLayout constraintLayout, View containerBottomSheet,
      LinearLayout containerMapLayers, ConstraintLayout containerNoResult,
      ConstraintLayout containerPromotionContent, CardView containerSearchResult,
      Group groupBottomButtons, LinearLayout itemLayerClear, LinearLayout itemLayerClouds,
      LinearLayout itemLayerPrecipitation, LinearLayout itemLayerPressure,
      LinearLayout itemLayerTemperature, LinearLayout itemLayerWindSpeed,
      LayoutSearchViewBinding lSearch, TextView labelDescription, TextView labelInviteDescription,
      TextView labelInviteTitle, TextView labelSearchNoResult, TextView mapStylePro,
      ImageView progressBarInvitedFriends, RecyclerView searchList,
      ConstraintLayout toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionAdd = actionAdd;
    this.actionBack = actionBack;
    this.actionCurrentLocation = actionCurrentLocation;
    this.actionInvite = actionInvite;
    this.actionShowLayers = actionShowLayers;
    this.actionShowSettings = actionShowSettings;
    this.constraintLayout = constraintLayout;
    this.containerBottomSheet = containerBottomSheet;
    this.containerMapLayers = containerMapLayers;
    this.containerNoResult = containerNoResult;
    this.containerPromotionContent = containerPromotionContent;
    this.containerSearchResult = containerSearchResult;
    this.groupBottomButtons = groupBottomButtons;
    this.itemLayerClear = itemLayerClear;
    this.itemLayerClouds = itemLayerClouds;
    this.itemLayerPrecipitation = itemLayerPrecipitation;
    this.itemLayerPressure = itemLayerPressure;
    this.itemLayerTemperature = itemLayerTemperature;
    this.itemLayerWindSpeed = itemLayerWindSpeed;
    this.lSearch = lSearch;
    this.labelDescription = labelDescription;
    this.labelInviteDescription = labelInviteDescription;
    this.labelInviteTitle = labelInviteTitle;
    this.labelSearchNoResult = labelSearchNoResult;
    this.mapStylePro = mapStylePro;
    this.progressBarInvitedFriends = progressBarInvitedFriends;
    this.searchList = searchList;
    this.toolBar = toolBar;
  }

  /**
   * Each getter below returns the last value given to its setter, or null if the setter was never
   * called.
   */
  public abstract void setIsInternetAvailable(@Nullable Boolean isInternetAvailable);

  @Nullable
  public Boolean getIsInternetAvailable() {
    return mIsInternetAvailable;
  }

  public abstract void setStyle(@Nullable String style);

  @Nullable
  public String getStyle() {
    return mStyle;
  }

  /**
   * Uses DataBindingUtil's default component. attachToRoot true adds the inflated view to root,
   * and false uses root only for layout parameters.
   */
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, null, false, component);
  }

  /**
   * For a view already inflated from fragment_map; the cast in the overload below expects the
   * binding found for that layout to be this type.
   */
  public static FragmentMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMapBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMapBinding)bind(component, view, R.layout.fragment_map);
  }
}
