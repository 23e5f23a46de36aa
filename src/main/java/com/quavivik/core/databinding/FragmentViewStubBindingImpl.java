/*
 * Binds the fragment_view_stub layout, which has no variables and no expressions: the root
 * FrameLayout, a ViewStub wrapped in a ViewStubProxy, and an overlay FrameLayout. The constructor
 * links the proxy back to this binding, clears the root tag and schedules a first pass. Each pass
 * clears the dirty flag and, once the stub has been inflated and has its own binding, runs that
 * child binding's pending work as part of this one.
 */
package com.quavivik.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.quavivik.core.R;

public class FragmentViewStubBindingImpl extends FragmentViewStubBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The stub is slot 1 and the overlay slot 2; slot 0 is the root, so mapBindings needs an
        // array of size 3.
        sViewsWithIds.put(R.id.fragment_view_stub, 1);
        sViewsWithIds.put(R.id.view_overlay, 2);
    }

    /**
     * Kept only so the constructor can clear the root container's tag.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentViewStubBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentViewStubBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ViewStub in slot 1 is wrapped here, so subclasses reach it only through the proxy.
        super(bindingComponent, root, 0
                , new ViewStubProxy((ViewStub) bindings[1])
                , (android.widget.FrameLayout) bindings[2]
        );
        // Gives the proxy this binding so that, once the stub inflates, it can create a binding
        // for the inflated layout, which getBinding returns in executeBindings.
        this.fragmentViewStub.setContainingBinding(this);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because this binding has nothing but the child binding to
            // refresh.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, yet every id is reported as set and the value is not stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Before the stub inflates, getBinding is null and the pass does nothing; afterwards the
        // child's pending bindings run within this pass.
        if (fragmentViewStub.getBinding() != null) {
            executeBindingsOn(fragmentViewStub.getBinding());
        }
    }
    /**
     * The all-ones start value is replaced with 0x1 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
