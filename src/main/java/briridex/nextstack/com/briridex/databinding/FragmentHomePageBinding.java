/*
 * Declares the home page layout's typed view references and two bindable variables, leaving the
 * variable setters to a subclass. Each view field is assigned once in the constructor from
 * arguments the subclass supplies and stays fixed for the binding's life. The static inflate
 * overloads all end in ViewDataBinding.inflateInternal with the fragment_home_page layout, and
 * bind wraps an already inflated view of that layout. Overloads without a component pass
 * DataBindingUtil's default component.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import briridex.nextstack.com.briridex.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quavivik.domain.model.results.User;
import com.quavivik.solromex.features.view.download.DownloadButtonView;
import com.quavivik.solromex.util.AvatarImageView;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Subclasses pass the views in constructor order and implement setIsProfile and setUserresult.
 */
public abstract class FragmentHomePageBinding extends ViewDataBinding {
  @NonNull
  public final DownloadButtonView actionDownload;

  @NonNull
  public final TextView actionEnable;

  @NonNull
  public final FloatingActionButton actionSearch;

  @NonNull
  public final ShimmerLayout containerShimmer;

  @NonNull
  public final Group groupNoResult;

  @NonNull
  public final TextView imgAppName;

  @NonNull
  public final ImageView imgArrowBottom;

  @NonNull
  public final AvatarImageView imgProfile;

  @NonNull
  public final ConstraintLayout lGetPremium;

  @NonNull
  public final TextView labelDescription;

  @NonNull
  public final TextView labelNearestBuoys;

  @NonNull
  public final TextView labelNoResult;

  @NonNull
  public final TextView labelPro;

  @NonNull
  public final RecyclerView listWeather;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvGetPremiumSubtitle;

  @NonNull
  public final TextView tvGetPremiumTitle;

  /**
   * Bindable variables are stored here, read through the getters and written by the subclass
   * setters.
   */
  @Bindable
  protected Boolean mIsProfile;

  @Bindable
  protected User mUserresult;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches.
   */
  protected FragmentHomePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DownloadButtonView actionDownload, TextView actionEnable, FloatingActionButton actionSearch,
      ShimmerLayout containerShimmer, Group groupNoResult, TextView imgAppName,
      ImageView imgArrowBottom, AvatarImageView imgProfile, ConstraintLayout lGetPremium,
      TextView labelDescription, TextView labelNearestBuoys, TextView labelNoResult,
      TextView labelPro, RecyclerView listWeather, SwipeRefreshLayout swipeRefreshLayout,
      TextView tvGetPremiumSubtitle, TextView tvGetPremiumTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionDownload = actionDownload;
    this.actionEnable = actionEnable;
    this.actionSearch = actionSearch;
    this.containerShimmer = containerShimmer;
    this.groupNoResult = groupNoResult;
    this.imgAppName = imgAppName;
    this.imgArrowBottom = imgArrowBottom;
    this.imgProfile = imgProfile;
    this.lGetPremium = lGetPremium;
    this.labelDescription = labelDescription;
    this.labelNearestBuoys = labelNearestBuoys;
    this.labelNoResult = labelNoResult;
    this.labelPro = labelPro;
    this.listWeather = listWeather;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvGetPremiumSubtitle = tvGetPremiumSubtitle;
    this.tvGetPremiumTitle = tvGetPremiumTitle;
  }

  /**
   * Takes a boxed Boolean, so null stands for an unset value distinct from false.
   */
  public abstract void setIsProfile(@Nullable Boolean isProfile);

  @Nullable
  public Boolean getIsProfile() {
    return mIsProfile;
  }

  /**
   * Accepts null; the subclass decides how an absent user is shown.
   */
  public abstract void setUserresult(@Nullable User userresult);

  @Nullable
  public User getUserresult() {
    return mUserresult;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root, which may be null.
   */
  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both three- and four-argument inflate forms end here with the home page layout id.
    return ViewDataBinding.<FragmentHomePageBinding>inflateInternal(inflater, R.layout.fragment_home_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root view's layout parameters are not resolved against a
    // parent.
    return ViewDataBinding.<FragmentHomePageBinding>inflateInternal(inflater, R.layout.fragment_home_page, null, false, component);
  }

  /**
   * The view must come from fragment_home_page, since the result is cast to this type.
   */
  public static FragmentHomePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomePageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the returned binding belongs to this layout.
    return (FragmentHomePageBinding)bind(component, view, R.layout.fragment_home_page);
  }
}
