/*
 * Abstract base that keeps final references to the forgot-password screen's views. It declares no
 * bindable variables, setters or inflate methods, so a concrete subclass supplies the rest.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavivik.solromex.widgets.ActionView;

/**
 * View references for fragment_forgot_password; FragmentForgotPasswordBindingImpl fills them in
 * the order of this constructor.
 */
public abstract class FragmentForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ActionView actionSend;

  @NonNull
  public final TextInputLayout contEmail;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View guideLineCenter;

  @NonNull
  public final TextInputEditText inputEmail;

  /**
   * A nested binding for the included toolbar rather than a view; its own fields and setTitle
   * reach the toolbar's views.
   */
  @NonNull
  public final LayoutToolbarBinding lToolbar;

  @NonNull
  public final TextView labelTitle;

  protected FragmentForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionView actionSend, TextInputLayout contEmail, View guideLineCenter,
      TextInputEditText inputEmail, LayoutToolbarBinding lToolbar, TextView labelTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionSend = actionSend;
    this.contEmail = contEmail;
    this.guideLineCenter = guideLineCenter;
    this.inputEmail = inputEmail;
    this.lToolbar = lToolbar;
    this.labelTitle = labelTitle;
  }
}
