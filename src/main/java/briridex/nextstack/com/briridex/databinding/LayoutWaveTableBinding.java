/*
 * Declares the typed binding for the wave table layout, exposing the nested header binding and the
 * RecyclerView that holds the content. It also supplies static inflate and bind entry points.
 * Overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads. Those overloads inflate or bind R.layout.layout_wave_table through the
 * ViewDataBinding helpers and cast the result to this type.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import briridex.nextstack.com.briridex.R;

public abstract class LayoutWaveTableBinding extends ViewDataBinding {
  @NonNull
  public final LayoutWaveTableHeaderBinding containerWaveTableHeader;

  @NonNull
  public final RecyclerView listWaveTableContent;

  /**
   * Subclasses pass the header binding and the list after mapping them. _localFieldCount is the
   * number of observed local fields the base class tracks; the implementation passes 1, for the
   * header.
   */
  protected LayoutWaveTableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutWaveTableHeaderBinding containerWaveTableHeader, RecyclerView listWaveTableContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerWaveTableHeader = containerWaveTableHeader;
    this.listWaveTableContent = listWaveTableContent;
  }

  @NonNull
  public static LayoutWaveTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. As with LayoutInflater, root may be null only when attachToRoot
    // is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWaveTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and returns its binding, cast here to the
    // wave table type.
    return (LayoutWaveTableBinding)ViewDataBinding.<LayoutWaveTableBinding>inflateInternal(inflater, R.layout.layout_wave_table, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWaveTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWaveTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout's root is created detached; the caller must add it to a
    // hierarchy.
    return (LayoutWaveTableBinding)ViewDataBinding.<LayoutWaveTableBinding>inflateInternal(inflater, R.layout.layout_wave_table, null, false, component);
  }

  public static LayoutWaveTableBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWaveTableBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view against R.layout.layout_wave_table and casts it to this type.
    return (LayoutWaveTableBinding)bind(component, view, R.layout.layout_wave_table);
  }
}
