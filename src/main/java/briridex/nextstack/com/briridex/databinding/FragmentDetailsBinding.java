/*
 * Declares the view references and bindable variables of fragment_details, plus the static ways to
 * get a binding for it. The constructor stores the ten views found in the inflated tree in final
 * fields. The four setters are abstract, so every write goes through FragmentDetailsBindingImpl,
 * while the getters only return the protected fields that class fills. Both inflate and bind end
 * in ViewDataBinding, which asks the data binder mapper for the concrete class.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import briridex.nextstack.com.briridex.R;

import com.google.android.material.tabs.TabLayout;
import com.quavivik.domain.model.results.buoysById.Data;

/**
 * View binding for the fragment_details layout: the station header (back, title, change station,
 * favourite, menu), the top pager, the tab strip and the bottom pager, with the station's data,
 * favourite flag and coordinates as variables.
 */
public abstract class FragmentDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout containerDetailsTop;

  @NonNull
  public final ViewPager2 containerPagerDetailsFragmentBottom;

  @NonNull
  public final ViewPager2 detailPager;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final ImageView imgChangeStation;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout tabDetailsPage;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected Data mData;

  /**
   * Stays null until setFavorite runs; FragmentDetailsBindingImpl unboxes null to false, which
   * shows the default icon.
   */
  @Bindable
  protected Boolean mFavorite;

  /**
   * No view in FragmentDetailsBindingImpl depends on latitude or longitude; both are only stored
   * and read back.
   */
  @Bindable
  protected Double mLatitude;

  @Bindable
  protected Double mLongitude;

  /**
   * _localFieldCount sizes ViewDataBinding's table of watched observables, and
   * FragmentDetailsBindingImpl passes 0; each view argument is stored unchanged in the field of
   * the same name.
   */
  protected FragmentDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, FrameLayout containerDetailsTop,
      ViewPager2 containerPagerDetailsFragmentBottom, ViewPager2 detailPager,
      ImageView favoriteIcon, ImageView imgChangeStation, ImageView refreshIcon,
      NestedScrollView scrollView, TabLayout tabDetailsPage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.containerDetailsTop = containerDetailsTop;
    this.containerPagerDetailsFragmentBottom = containerPagerDetailsFragmentBottom;
    this.detailPager = detailPager;
    this.favoriteIcon = favoriteIcon;
    this.imgChangeStation = imgChangeStation;
    this.refreshIcon = refreshIcon;
    this.scrollView = scrollView;
    this.tabDetailsPage = tabDetailsPage;
    this.titleText = titleText;
  }

  public abstract void setData(@Nullable Data data);

  @Nullable
  public Data getData() {
    return mData;
  }

  public abstract void setFavorite(@Nullable Boolean favorite);

  @Nullable
  public Boolean getFavorite() {
    return mFavorite;
  }

  public abstract void setLatitude(@Nullable Double latitude);

  @Nullable
  public Double getLatitude() {
    return mLatitude;
  }

  public abstract void setLongitude(@Nullable Double longitude);

  @Nullable
  public Double getLongitude() {
    return mLongitude;
  }

  /**
   * getDefaultComponent returns the component set through DataBindingUtil, or null if none was
   * set.
   */
  @NonNull
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  @Deprecated
  public static FragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDetailsBinding>inflateInternal(inflater, R.layout.fragment_details, root, attachToRoot, component);
  }

  /**
   * The view must be the root of a fragment_details inflation, since that layout id is fixed for
   * the lookup.
   */
  public static FragmentDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDetailsBinding)bind(component, view, R.layout.fragment_details);
  }
}
