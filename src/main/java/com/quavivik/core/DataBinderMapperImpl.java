/*
 * Lets DataBindingUtil build the binding for a view inflated from fragment_view_stub by checking
 * the layout id and then the view's layout tag. Other layout ids give null, so a merged mapper can
 * ask its next mapper, and collectDependencies adds the base adapters mapper.
 */
package com.quavivik.core;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavivik.core.databinding.FragmentViewStubBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the core module's one layout, fragment_view_stub, to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String TAG_FRAGMENT_VIEW_STUB = "layout/fragment_view_stub_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != R.layout.fragment_view_stub) {
      return null;
    }
    final Object tag = view.getTag();
    // Once the layout id matches, a missing tag or a tag of another form is an error rather than
    // null.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (TAG_FRAGMENT_VIEW_STUB.equals(tag)) {
      return new FragmentViewStubBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for fragment_view_stub is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Unknown tags give 0, which stands for no layout.
    return TAG_FRAGMENT_VIEW_STUB.equals(tag) ? R.layout.fragment_view_stub : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name, _all; other ids give null.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
