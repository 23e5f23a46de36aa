/*
 * Binding base for item_map_details that exposes a title label and a value label and holds one
 * nullable MapDetails. A subclass implements setDetails and decides how the object reaches the
 * labels. The static inflate and bind helpers create or attach an instance for this layout.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

import com.quavivik.local.model.MapDetails;

public abstract class ItemMapDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextView labelValue;

  /**
   * Bindable details written only through the subclass's setDetails; the field stays null until a
   * value is set.
   */
  @Bindable
  protected MapDetails mDetails;

  /**
   * Receives both labels already found by the subclass, so the final fields are set before any
   * binding pass runs.
   */
  protected ItemMapDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelTitle, TextView labelValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelTitle = labelTitle;
    this.labelValue = labelValue;
  }

  public abstract void setDetails(@Nullable MapDetails details);

  @Nullable
  public MapDetails getDetails() {
    // Returns the last value given to setDetails, or null if none was given.
    return mDetails;
  }

  @NonNull
  public static ItemMapDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil; the overloads with an explicit
    // component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMapDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMapDetailsBinding>inflateInternal(inflater, R.layout.item_map_details, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMapDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the returned root view to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMapDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMapDetailsBinding>inflateInternal(inflater, R.layout.item_map_details, null, false, component);
  }

  public static ItemMapDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMapDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_map_details.
    return (ItemMapDetailsBinding)bind(component, view, R.layout.item_map_details);
  }
}
