/*
 * Holds typed references to the wave bottom layout's views: an error container, a shimmer
 * container, a table container, a dates list and a wave table view. Factories inflate that layout
 * or attach to a view built from it. Each one ends in a ViewDataBinding helper given
 * R.layout.fragment_wave_bottom, and the concrete subclass created there passes its views to the
 * protected constructor. The overloads without a component use DataBindingUtil's default and
 * forward to the deprecated ones.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import briridex.nextstack.com.briridex.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quavivik.solromex.features.details.table.WaveBottomTableView;

public abstract class FragmentWaveBottomBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerError;

  @NonNull
  public final ShimmerFrameLayout containerShimmer;

  @NonNull
  public final ConstraintLayout containerTable;

  @NonNull
  public final RecyclerView listDates;

  @NonNull
  public final WaveBottomTableView tableWave;

  /**
   * The view arguments map in order to the fields of the same name, and the root and count go to
   * ViewDataBinding as given.
   */
  protected FragmentWaveBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerError, ShimmerFrameLayout containerShimmer,
      ConstraintLayout containerTable, RecyclerView listDates, WaveBottomTableView tableWave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerError = containerError;
    this.containerShimmer = containerShimmer;
    this.containerTable = containerTable;
    this.listDates = listDates;
    this.tableWave = tableWave;
  }

  /**
   * With attachToRoot false, root contributes only layout parameters, and the returned view is
   * left unattached.
   */
  @NonNull
  public static FragmentWaveBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWaveBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWaveBottomBinding>inflateInternal(inflater, R.layout.fragment_wave_bottom, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root must be attached by the caller.
   */
  @NonNull
  public static FragmentWaveBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWaveBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWaveBottomBinding>inflateInternal(inflater, R.layout.fragment_wave_bottom, null, false, component);
  }

  /**
   * Only works for a view that is the root of a fragment_wave_bottom layout.
   */
  @NonNull
  public static FragmentWaveBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWaveBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding returned by the library to this type.
    return (FragmentWaveBottomBinding)bind(component, view, R.layout.fragment_wave_bottom);
  }
}
