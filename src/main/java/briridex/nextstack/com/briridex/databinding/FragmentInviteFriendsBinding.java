/*
 * Holds the invite-friends screen's four typed views: a back button, a toolbar container, its
 * title and a container that hosts a fragment for the content. There are no bindable variables; a
 * subclass passes the views to the constructor, which stores each once. The static inflate
 * overloads end in ViewDataBinding.inflateInternal with the fragment_invite_friends layout, and
 * bind wraps an already inflated view of that layout. DataBindingUtil's default component is used
 * wherever none is given.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import briridex.nextstack.com.briridex.R;

public abstract class FragmentInviteFriendsBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton actionBack;

  /**
   * Host view into which a fragment supplies the screen's content.
   */
  @NonNull
  public final FragmentContainerView containerInviteFriendsContent;

  @NonNull
  public final ConstraintLayout containerToolbar;

  @NonNull
  public final TextView labelTitle;

  /**
   * Arguments arrive in the same order as the fields; _localFieldCount goes to the base class
   * unchanged.
   */
  protected FragmentInviteFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton actionBack, FragmentContainerView containerInviteFriendsContent,
      ConstraintLayout containerToolbar, TextView labelTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBack = actionBack;
    this.containerInviteFriendsContent = containerInviteFriendsContent;
    this.containerToolbar = containerToolbar;
    this.labelTitle = labelTitle;
  }

  @NonNull
  public static FragmentInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both three- and four-argument inflate forms end here with the invite-friends layout id.
    return ViewDataBinding.<FragmentInviteFriendsBinding>inflateInternal(inflater, R.layout.fragment_invite_friends, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root view's layout parameters are not resolved against a
    // parent.
    return ViewDataBinding.<FragmentInviteFriendsBinding>inflateInternal(inflater, R.layout.fragment_invite_friends, null, false, component);
  }

  public static FragmentInviteFriendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInviteFriendsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_invite_friends, since the result is cast to this type.
    return (FragmentInviteFriendsBinding)bind(component, view, R.layout.fragment_invite_friends);
  }
}
