/*
 * Data-binding mapper whose own tables are empty, so its lookups fall through: getDataBinder
 * returns null, getLayoutId returns 0 and only id 0 converts to a name. collectDependencies lists
 * three other mappers for the data-binding framework to consult as well.
 */
package com.quavivik.remote;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps layout ids to a tag requirement. SparseIntArray.get gives 0 for a missing id, so with
     * no entries the tag check never throws.
     */
    private static final SparseIntArray viewIdsWithTag = new SparseIntArray(0);

    private static final class LayoutIdHolder {

        /**
         * Nested holder, so class initialisation builds the map only on the first getLayoutId
         * call.
         */
        static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // A new list on every call, holding the base-adapter mapper and the core and domain module
        // mappers.
        List<DataBinderMapper> mappers = new ArrayList<>(3);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new com.quavivik.core.DataBinderMapperImpl());
        mappers.add(new com.quavivik.domain.DataBinderMapperImpl());
        return mappers;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int lookup = viewIdsWithTag.get(layoutId);
        if (lookup > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty view array yields null before any lookup; otherwise only the first view's tag
        // is checked.
        if (views.length == 0) {
            return null;
        } else {
            int lookup = viewIdsWithTag.get(layoutId);
            if (lookup > 0 && views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                return null;
            }
        }
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0.
        if (tag == null) {
            return 0;
        } else {
            Integer layoutId = LayoutIdHolder.layoutIds.get(tag);
            return layoutId != null ? layoutId : 0;
        }
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Id 0 names the catch-all "_all" binding property; every other id has no name here.
        return localId == 0 ? "_all" : null;
    }
}
