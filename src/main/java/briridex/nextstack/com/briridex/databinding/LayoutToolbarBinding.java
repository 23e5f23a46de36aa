/*
 * Abstract base with three final view references, a bindable title behind an abstract setter, and
 * factories that inflate or bind R.layout.layout_toolbar with the default component. It also
 * appears nested inside other bindings, as the lToolbar field of FragmentForgotPasswordBinding
 * shows.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

/** Binding base of the layout_toolbar layout (both variants): back button, container, title. */
public abstract class LayoutToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton actionBack;

  @NonNull
  public final ConstraintLayout containerToolbar;

  @NonNull
  public final TextView labelTitle;

  /**
   * Null until something assigns it; getTitle returns this field, and setTitle is left to the
   * concrete class.
   */
  @Bindable
  protected String mTitle;

  protected LayoutToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton actionBack, ConstraintLayout containerToolbar, TextView labelTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBack = actionBack;
    this.containerToolbar = containerToolbar;
    this.labelTitle = labelTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutToolbarBinding>inflateInternal(inflater, R.layout.layout_toolbar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build LayoutParams
   * from and are dropped; the caller adds the view itself.
   */
  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutToolbarBinding>inflateInternal(inflater, R.layout.layout_toolbar, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be a layout_toolbar root, since that layout id is fixed for the lookup.
   */
  public static LayoutToolbarBinding bind(@NonNull View view) {
    return (LayoutToolbarBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_toolbar);
  }
}
