/*
 * Abstract binding for the fragment_view_stub layout, holding a ViewStubProxy for a stub that is
 * inflated later and a FrameLayout overlay. Its inflate and bind overloads all hand the
 * fragment_view_stub layout id to ViewDataBinding, with the default component from DataBindingUtil
 * when none is given.
 */
package com.quavivik.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.quavivik.core.R;

public abstract class FragmentViewStubBinding extends ViewDataBinding {
  /**
   * Wraps the ViewStub so the stub and, after inflation, its inflated view and binding are
   * reachable through one field.
   */
  @NonNull
  public final ViewStubProxy fragmentViewStub;

  @NonNull
  public final FrameLayout viewOverlay;

  /**
   * Stores the stub proxy and overlay built by the subclass from the mapped views.
   */
  protected FragmentViewStubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy fragmentViewStub, FrameLayout viewOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentViewStub = fragmentViewStub;
    this.viewOverlay = viewOverlay;
  }

  @NonNull
  public static FragmentViewStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentViewStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; a null root leaves it unattached.
    return ViewDataBinding.<FragmentViewStubBinding>inflateInternal(inflater, R.layout.fragment_view_stub, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentViewStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentViewStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without any parent or attachment.
    return ViewDataBinding.<FragmentViewStubBinding>inflateInternal(inflater, R.layout.fragment_view_stub, null, false, component);
  }

  public static FragmentViewStubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentViewStubBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view by naming this layout id and casts the result to this type.
    return (FragmentViewStubBinding)bind(component, view, R.layout.fragment_view_stub);
  }
}
