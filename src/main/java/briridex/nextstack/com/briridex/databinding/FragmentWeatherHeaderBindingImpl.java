/*
 * Concrete binding for the weather header that binds no variables and tracks no observable fields.
 * It locates the four views, keeps a single pending-binding flag and clears it when bindings run.
 * Because executeBindings writes to no view, every update to these views happens outside this
 * binding.
 */
package briridex.nextstack.com.briridex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.mikephil.charting.charts.LineChart;

public class FragmentWeatherHeaderBindingImpl extends FragmentWeatherHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids map to slots 1 to 3; slot 0 is the root shimmer layout, located by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_weather_items, 1);
        sViewsWithIds.put(R.id.line_chart, 2);
        sViewsWithIds.put(R.id.container_weather_items_humidity, 3);
    }

    /**
     * Starts with all bits set until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public FragmentWeatherHeaderBindingImpl(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentWeatherHeaderBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Arguments follow the parameter order, not slot order: the humidity container comes from
        // slot 3 and the chart from slot 2.
        super(bindingComponent,
                root,
                0,
                (ShimmerFrameLayout) bindings[0],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[3],
                (LineChart) bindings[2]);
        this.containerShimmer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses.
            mDirtyFlags = 1L;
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
        // Returns true for every id and ignores the value, since there is no field to store it in.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, after which hasPendingBindings reports false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        return false;
    }
}
