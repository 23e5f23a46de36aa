/*
 * Declares the invite-friends content layout's typed views and four bindable values: progress,
 * maximum progress, an activated flag and a loading flag. A subclass supplies the views through
 * the constructor and implements the four setters, while the getters here read the stored fields.
 * The static inflate overloads end in ViewDataBinding.inflateInternal with the
 * fragment_invite_friends_content layout, and bind wraps an already inflated view of that layout.
 * DataBindingUtil's default component is used wherever none is given.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import briridex.nextstack.com.briridex.R;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Subclasses pass the views in constructor order and implement setProgress, setMaxProgress,
 * setActivated and setLoading.
 */
public abstract class FragmentInviteFriendsContentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionActivate;

  @NonNull
  public final AppCompatButton actionInvite;

  @NonNull
  public final ConstraintLayout containerActivatedPromotionContent;

  @NonNull
  public final ConstraintLayout containerPromotionContent;

  @NonNull
  public final ImageView imgSuccessIcon;

  @NonNull
  public final TextView labelInviteDescription;

  @NonNull
  public final TextView labelInviteTitle;

  @NonNull
  public final TextView labelProgress;

  @NonNull
  public final TextView labelSuccessDescription;

  @NonNull
  public final TextView labelSuccessTitle;

  @NonNull
  public final CircularProgressBar progressBarInvitedFriends;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Boxed Integer, so progress can be null, unlike the primitive flags below.
   */
  @Bindable
  protected Integer mProgress;

  /**
   * Also boxed, so a missing maximum is null rather than zero.
   */
  @Bindable
  protected Integer mMaxProgress;

  /**
   * Primitive boolean, so it starts false and can never be null.
   */
  @Bindable
  protected boolean mActivated;

  /**
   * Primitive boolean as well; it starts false until the subclass setter changes it.
   */
  @Bindable
  protected boolean mLoading;

  /**
   * Arguments arrive in the same order as the fields; _localFieldCount goes to the base class
   * unchanged.
   */
  protected FragmentInviteFriendsContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton actionActivate, AppCompatButton actionInvite,
      ConstraintLayout containerActivatedPromotionContent,
      ConstraintLayout containerPromotionContent, ImageView imgSuccessIcon,
      TextView labelInviteDescription, TextView labelInviteTitle, TextView labelProgress,
      TextView labelSuccessDescription, TextView labelSuccessTitle,
      CircularProgressBar progressBarInvitedFriends, ProgressBar progressBarLoading,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionActivate = actionActivate;
    this.actionInvite = actionInvite;
    this.containerActivatedPromotionContent = containerActivatedPromotionContent;
    this.containerPromotionContent = containerPromotionContent;
    this.imgSuccessIcon = imgSuccessIcon;
    this.labelInviteDescription = labelInviteDescription;
    this.labelInviteTitle = labelInviteTitle;
    this.labelProgress = labelProgress;
    this.labelSuccessDescription = labelSuccessDescription;
    this.labelSuccessTitle = labelSuccessTitle;
    this.progressBarInvitedFriends = progressBarInvitedFriends;
    this.progressBarLoading = progressBarLoading;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Accepts null; whatever the subclass stores is returned by getProgress.
   */
  public abstract void setProgress(@Nullable Integer progress);

  @Nullable
  public Integer getProgress() {
    return mProgress;
  }

  /**
   * Accepts null, like setProgress; getMaxProgress returns the stored value.
   */
  public abstract void setMaxProgress(@Nullable Integer maxProgress);

  @Nullable
  public Integer getMaxProgress() {
    return mMaxProgress;
  }

  /**
   * Takes a primitive, so callers holding a Boolean must unbox it first, which fails on null.
   */
  public abstract void setActivated(boolean activated);

  public boolean getActivated() {
    return mActivated;
  }

  /**
   * Primitive as well; getLoading returns the stored value.
   */
  public abstract void setLoading(boolean loading);

  public boolean getLoading() {
    return mLoading;
  }

  @NonNull
  public static FragmentInviteFriendsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInviteFriendsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both three- and four-argument inflate forms end here with the content layout id.
    return ViewDataBinding.<FragmentInviteFriendsContentBinding>inflateInternal(inflater, R.layout.fragment_invite_friends_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInviteFriendsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInviteFriendsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root view's layout parameters are not resolved against a
    // parent.
    return ViewDataBinding.<FragmentInviteFriendsContentBinding>inflateInternal(inflater, R.layout.fragment_invite_friends_content, null, false, component);
  }

  public static FragmentInviteFriendsContentBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInviteFriendsContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from fragment_invite_friends_content, since the result is cast to this
    // type.
    return (FragmentInviteFriendsContentBinding)bind(component, view, R.layout.fragment_invite_friends_content);
  }
}
