/*
 * Exposes the eight views of the week layout as final fields and holds a bindable list of strings,
 * mWeek, that a concrete subclass writes into seven of those views. Callers get an instance from
 * the inflate or bind factories, each of which hands R.layout.layout_week to ViewDataBinding. They
 * then call setWeek, and getWeek returns whatever list was last set.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

import java.util.List;

/**
 * Abstract because setWeek is left to the subclass, which records the list and schedules the
 * rebind that copies its entries into the TextViews.
 */
public abstract class LayoutWeekBinding extends ViewDataBinding {
  @NonNull
  public final TextView fifth;

  @NonNull
  public final TextView first;

  @NonNull
  public final TextView fourth;

  @NonNull
  public final TextView second;

  @NonNull
  public final TextView seventh;

  @NonNull
  public final TextView sixth;

  @NonNull
  public final ConstraintLayout test;

  @NonNull
  public final TextView third;

  /**
   * Read by the subclass's binding pass. It is null until setWeek is called and may hold fewer
   * entries than there are TextViews.
   */
  @Bindable
  protected List<String> mWeek;

  /**
   * Views arrive in alphabetical order of field name, not in on-screen order, so a subclass must
   * pass each cast view into the matching slot.
   */
  protected LayoutWeekBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView fifth, TextView first, TextView fourth, TextView second, TextView seventh,
      TextView sixth, ConstraintLayout test, TextView third) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fifth = fifth;
    this.first = first;
    this.fourth = fourth;
    this.second = second;
    this.seventh = seventh;
    this.sixth = sixth;
    this.test = test;
    this.third = third;
  }

  public abstract void setWeek(@Nullable List<String> Week);

  @Nullable
  public List<String> getWeek() {
    return mWeek;
  }

  @NonNull
  public static LayoutWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutWeekBinding>inflateInternal(inflater, R.layout.layout_week, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a view hierarchy.
    return ViewDataBinding.<LayoutWeekBinding>inflateInternal(inflater, R.layout.layout_week, null, false, component);
  }

  public static LayoutWeekBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWeekBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated, and the view must come from R.layout.layout_week
    // because that id is what ViewDataBinding matches against.
    return (LayoutWeekBinding)bind(component, view, R.layout.layout_week);
  }
}
