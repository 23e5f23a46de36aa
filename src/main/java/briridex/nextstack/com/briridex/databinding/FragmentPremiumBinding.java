/*
 * Gives typed access to the views of the premium layout: a toolbar with a back button, a scroll
 * container, a blurred description panel, text labels, two lists and two tab-and-pager pairs, each
 * as a public final field. It defines no bindable variables, so nothing in it depends on data set
 * by callers. Instances come from the static inflate and bind methods, which pass the layout
 * resource and a binding component to the data binding library. The constructor only stores the
 * views it is given.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import briridex.nextstack.com.briridex.R;

import com.google.android.material.tabs.TabLayout;

import eightbitlab.com.blurview.BlurView;

public abstract class FragmentPremiumBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton actionBack;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final BlurView containerBlurredDescription;

  @NonNull
  public final NestedScrollView containerMain;

  @NonNull
  public final ConstraintLayout containerToolbar;

  /**
   * A ConstraintLayout guideline that positions other views and draws nothing itself.
   */
  @NonNull
  public final Guideline guideLineCenterFirst;

  @NonNull
  public final TextView labelContentDescription;

  @NonNull
  public final TextView labelContentTitle;

  @NonNull
  public final TextView labelPrivacyPolicy;

  @NonNull
  public final TextView labelRestorePurchase;

  @NonNull
  public final TextView labelSubscriptionInfo;

  @NonNull
  public final TextView labelTermsOfUse;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final RecyclerView listPremium;

  @NonNull
  public final RecyclerView listSubscription;

  @NonNull
  public final TabLayout tabLayoutIllustrations;

  @NonNull
  public final TabLayout tabLayoutReviews;

  @NonNull
  public final ViewPager2 viewPagerIllustrations;

  @NonNull
  public final ViewPager2 viewPagerReviews;

  /**
   * Receives views already found in the inflated tree and stores each in its field. The first
   * three arguments go to ViewDataBinding, with _localFieldCount giving the number of observable
   * fields to watch.
   */
  protected FragmentPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton actionBack, ConstraintLayout container,
      BlurView containerBlurredDescription, NestedScrollView containerMain,
      ConstraintLayout containerToolbar, Guideline guideLineCenterFirst,
      TextView labelContentDescription, TextView labelContentTitle, TextView labelPrivacyPolicy,
      TextView labelRestorePurchase, TextView labelSubscriptionInfo, TextView labelTermsOfUse,
      TextView labelTitle, RecyclerView listPremium, RecyclerView listSubscription,
      TabLayout tabLayoutIllustrations, TabLayout tabLayoutReviews, ViewPager2 viewPagerIllustrations,
      ViewPager2 viewPagerReviews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBack = actionBack;
    this.container = container;
    this.containerBlurredDescription = containerBlurredDescription;
    this.containerMain = containerMain;
    this.containerToolbar = containerToolbar;
    this.guideLineCenterFirst = guideLineCenterFirst;
    this.labelContentDescription = labelContentDescription;
    this.labelContentTitle = labelContentTitle;
    this.labelPrivacyPolicy = labelPrivacyPolicy;
    this.labelRestorePurchase = labelRestorePurchase;
    this.labelSubscriptionInfo = labelSubscriptionInfo;
    this.labelTermsOfUse = labelTermsOfUse;
    this.labelTitle = labelTitle;
    this.listPremium = listPremium;
    this.listSubscription = listSubscription;
    this.tabLayoutIllustrations = tabLayoutIllustrations;
    this.tabLayoutReviews = tabLayoutReviews;
    this.viewPagerIllustrations = viewPagerIllustrations;
    this.viewPagerReviews = viewPagerReviews;
  }

  /**
   * Uses the library's default binding component and forwards to the four-argument overload.
   */
  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_premium, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the premium resource against root, attaches it only when attachToRoot is true, and
    // returns the binding made for it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_premium, root, attachToRoot, component);
  }

  /**
   * Parentless form: the inflated root gets no container layout params, and the caller must attach
   * it.
   */
  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_premium, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as root and false for attachment, so the view tree is returned unattached.
    return ViewDataBinding.<FragmentPremiumBinding>inflateInternal(inflater, R.layout.fragment_premium, null, false, component);
  }

  /**
   * Binds an existing view of this layout instead of inflating, using the default component.
   */
  public static FragmentPremiumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentPremiumBinding bind(@NonNull View view, @Nullable Object component) {
    // The general bind call returns the base binding type for the layout id, so it is cast to this
    // class.
    return (FragmentPremiumBinding)bind(component, view, R.layout.fragment_premium);
  }
}
