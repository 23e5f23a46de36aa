/*
 * Binding base for item_draggable_order that exposes five views: a data container, a placeholder
 * frame, a drag image, and labels for the item name and the item order. It declares no bindable
 * variable, so callers put all content on these fields directly. The static inflate and bind
 * helpers create an instance from the layout or attach one to an existing view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

public abstract class ItemDraggableOrderBinding extends ViewDataBinding {
  /**
   * The data container and the placeholder frame are kept as separate final references, so callers
   * can switch their visibility without looking the views up.
   */
  @NonNull
  public final ConstraintLayout containerData;

  @NonNull
  public final FrameLayout containerPlaceholder;

  @NonNull
  public final ImageView imgItemDrag;

  @NonNull
  public final TextView labelItemName;

  @NonNull
  public final TextView labelItemOrder;

  /**
   * Each field is final and set once here, so a binding always refers to the views of the
   * hierarchy it was created from.
   */
  protected ItemDraggableOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerData, FrameLayout containerPlaceholder, ImageView imgItemDrag,
      TextView labelItemName, TextView labelItemOrder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerData = containerData;
    this.containerPlaceholder = containerPlaceholder;
    this.imgItemDrag = imgItemDrag;
    this.labelItemName = labelItemName;
    this.labelItemOrder = labelItemOrder;
  }

  @NonNull
  public static ItemDraggableOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil; the overloads that take a component
    // are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDraggableOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDraggableOrderBinding>inflateInternal(inflater, R.layout.item_draggable_order, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDraggableOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, layout parameters from a parent are not applied, and the caller must
    // attach the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDraggableOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the new view is not added to any hierarchy.
    return ViewDataBinding.<ItemDraggableOrderBinding>inflateInternal(inflater, R.layout.item_draggable_order, null, false, component);
  }

  public static ItemDraggableOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDraggableOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from item_draggable_order.
    return (ItemDraggableOrderBinding)bind(component, view, R.layout.item_draggable_order);
  }
}
