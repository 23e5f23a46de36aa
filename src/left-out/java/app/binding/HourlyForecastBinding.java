/*
 * Binds an hourly forecast screen that has no variables of its own and an included toolbar. The
 * constructor locates twenty slots, passes the toolbar's binding to the base class and registers
 * it as contained. After that, executeBindings, hasPendingBindings, invalidateAll and
 * setLifecycleOwner each forward to that toolbar binding. As a result, the toolbar is rebound,
 * invalidated and lifecycle-scoped together with this screen.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.quavivik.solromex.R;

public final class HourlyForecastBinding extends BaseHourlyForecastBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    private long dirtyFlags = -1L;

    static {
        // Declares the toolbar layout as included in slot 0, the root, with its binding stored in
        // slot 1 of the 20-slot array.
        includes = new ViewDataBinding.IncludedLayouts(20);
        includes.setIncludes(0, new String[]{"layout_toolbar"},
                new int[]{1},
                new int[]{R.layout.layout_toolbar});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.dateView, 2);
        viewIds.put(R.id.dailyView, 3);
        viewIds.put(R.id.day0View, 4);
        viewIds.put(R.id.dateView2, 5);
        viewIds.put(R.id.day1View, 6);
        viewIds.put(R.id.container0View, 7);
        viewIds.put(R.id.dateView3, 8);
        viewIds.put(R.id.day2View, 9);
        viewIds.put(R.id.container1View, 10);
        viewIds.put(R.id.dateView4, 11);
        viewIds.put(R.id.day3View, 12);
        viewIds.put(R.id.container2View, 13);
        viewIds.put(R.id.dateView5, 14);
        viewIds.put(R.id.day4View, 15);
        viewIds.put(R.id.container3View, 16);
        viewIds.put(R.id.dateView6, 17);
        viewIds.put(R.id.day5View, 18);
        viewIds.put(R.id.container4View, 19);
    }

    public HourlyForecastBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 20, includes, viewIds));
    }

    private HourlyForecastBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (RelativeLayout) bindings[15],
                (RelativeLayout) bindings[7], (RelativeLayout) bindings[3],
                (View) bindings[19], (RelativeLayout) bindings[11],
                (TitleBarBinding) bindings[1], (TextView) bindings[17], (TextView) bindings[9],
                (TextView) bindings[5], (TextView) bindings[13]);
        // Registering the toolbar as contained means a rebind the toolbar requests is run through
        // this binding.
        setContainedBinding(toolbarBinding);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        // No views here depend on variables, so clearing the flags is all this binding does before
        // running the toolbar's pending bindings.
        synchronized (this) {
            dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work when either this binding's flags or the toolbar's are non-zero.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value keeps hasPendingBindings true until the next executeBindings
            // clears it; the toolbar is invalidated too, so both redraw.
            this.dirtyFlags = 2;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }
}
