/*
 * Abstract binding for the view_marker_current_value layout, exposing a marker title text view and
 * a value text view as fixed fields. All inflate and bind overloads send the layout id to
 * ViewDataBinding, and those without a component pass DataBindingUtil.getDefaultComponent().
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

public abstract class ViewMarkerCurrentValueBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelMarkerTitle;

  @NonNull
  public final TextView labelValue;

  /**
   * Stores the two text views given by the subclass once the layout is mapped; the local field
   * count goes to the superclass.
   */
  protected ViewMarkerCurrentValueBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView labelMarkerTitle, TextView labelValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelMarkerTitle = labelMarkerTitle;
    this.labelValue = labelValue;
  }

  @NonNull
  public static ViewMarkerCurrentValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMarkerCurrentValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true also adds the new view to root; a null root means no parent and nothing is
    // attached.
    return ViewDataBinding.<ViewMarkerCurrentValueBinding>inflateInternal(inflater, R.layout.view_marker_current_value, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMarkerCurrentValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMarkerCurrentValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so layout params of the layout's root are not
    // resolved against a container.
    return ViewDataBinding.<ViewMarkerCurrentValueBinding>inflateInternal(inflater, R.layout.view_marker_current_value, null, false, component);
  }

  public static ViewMarkerCurrentValueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMarkerCurrentValueBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated, naming this layout id, and casts the result to this
    // type.
    return (ViewMarkerCurrentValueBinding)bind(component, view, R.layout.view_marker_current_value);
  }
}
