/*
 * Binds one Hour value and two MeasureUnit values onto the wave header layout, updating the date
 * label and the direction and period value labels. Each setter stores its value, sets its own
 * dirty bit under the lock, notifies the property id and requests a rebind. executeBindings later
 * takes and clears those bits in one step and rewrites only the labels whose inputs changed. Bit 1
 * is the period unit, 2 is the Hour, 4 is the direction unit and 8 is a full refresh set by
 * invalidateAll. Views come from the array that mapBindings fills, at the slot numbers used below.
 */
package briridex.nextstack.com.briridex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quavivik.solromex.features.details.binding.DetailsBinding;
import com.quavivik.solromex.features.details.wave.marker.DraggableLineChart;

public class FragmentWaveHeaderBindingImpl extends FragmentWaveHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array (4 to 17); slots 0 to 3 hold the root
        // and the three labels whose tags the constructor clears, which are found by their binding
        // tags instead of by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_view, 4);
        sViewsWithIds.put(R.id.container_wave_direction, 5);
        sViewsWithIds.put(R.id.img_icon_direction, 6);
        sViewsWithIds.put(R.id.label_direction_source, 7);
        sViewsWithIds.put(R.id.ivDirectionArrow, 8);
        sViewsWithIds.put(R.id.container_wave_period, 9);
        sViewsWithIds.put(R.id.img_icon_period, 10);
        sViewsWithIds.put(R.id.label_period_source, 11);
        sViewsWithIds.put(R.id.container_wave_height, 12);
        sViewsWithIds.put(R.id.img_icon_height, 13);
        sViewsWithIds.put(R.id.label_height_source, 14);
        sViewsWithIds.put(R.id.label_height_val, 15);
        sViewsWithIds.put(R.id.line_chart, 16);
        sViewsWithIds.put(R.id.img_empty_view, 17);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 8, the
     * full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentWaveHeaderBindingImpl(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 18 is the slot count, covering indices 0 through 17 as used in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentWaveHeaderBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent,
                root,
                0,
                (ConstraintLayout) bindings[4],
                (ConstraintLayout) bindings[5],
                (ConstraintLayout) bindings[12],
                (ConstraintLayout) bindings[9],
                (ImageView) bindings[17],
                (ImageView) bindings[6],
                (ImageView) bindings[13],
                (ImageView) bindings[10],
                (ImageView) bindings[8],
                (TextView) bindings[1],
                (TextView) bindings[7],
                (TextView) bindings[2],
                (TextView) bindings[14],
                (TextView) bindings[15],
                (TextView) bindings[11],
                (TextView) bindings[3],
                (DraggableLineChart) bindings[16],
                (ShimmerFrameLayout) bindings[0]);
        // These four views were located by binding tags; clearing the tags leaves them null once
        // the views are mapped, and setRootTag then records this binding on the root view.
        this.labelDate.setTag(null);
        this.labelDirectionVal.setTag(null);
        this.labelPeriodVal.setTag(null);
        this.shimmerLayout.setTag(null);
        setRootTag(root);
        // Schedules a first full pass so the labels are written even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is in all three masks (0xa, 0xb, 0xe), so a full refresh rewrites every bound
            // label.
            mDirtyFlags = 8L;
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
        boolean variableSet = true;
        // Ids 17, 3 and 5 match the ids each setter passes to notifyPropertyChanged; an unknown id
        // returns false, and a value of the wrong type throws ClassCastException in the cast.
        if (17 == variableId) {
            setPeriodMeasurementUnit((com.quavivik.core.model.MeasureUnit) variable);
        } else if (3 == variableId) {
            setData((com.quavivik.domain.model.results.wind.Hour) variable);
        } else if (5 == variableId) {
            setDirectionMeasurementUnit((com.quavivik.core.model.MeasureUnit) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPeriodMeasurementUnit(@Nullable com.quavivik.core.model.MeasureUnit periodMeasurementUnit) {
        // The field is written before the dirty bit; the bit is set under the same lock that
        // executeBindings uses to read and clear the flags.
        this.mPeriodMeasurementUnit = periodMeasurementUnit;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable com.quavivik.domain.model.results.wind.Hour data) {
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setDirectionMeasurementUnit(@Nullable com.quavivik.core.model.MeasureUnit directionMeasurementUnit) {
        this.mDirectionMeasurementUnit = directionMeasurementUnit;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing in one locked step means a setter running during this pass sets
            // a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quavivik.core.model.MeasureUnit periodMeasurementUnit = mPeriodMeasurementUnit;
        String dataTime = null;
        com.quavivik.domain.model.results.wind.WindWaveData dataGetWavePeriod = null;
        com.quavivik.core.model.MeasureUnit directionMeasurementUnit = mDirectionMeasurementUnit;
        com.quavivik.domain.model.results.wind.Hour data = mData;
        com.quavivik.domain.model.results.wind.WindWaveData dataGetWaveDirection = null;

        // 0xf covers all four bits, so the reads below are skipped when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xa is the Hour bit (2) plus the full-refresh bit (8); the date depends only on the
            // Hour.
            if (((dirtyFlags & 0xaL) != 0)) {
                // With a null Hour the local stays null and null is still passed to the adapter
                // below; the same holds for the two wave reads.
                if (data != null) {
                    // read data.time
                    dataTime = data.getTime();
                }
            }
            // 0xb is period unit (1), Hour (2) and full refresh (8). Example: after only
            // setPeriodMeasurementUnit the flags are 1, so 1 & 0xa = 0 skips the date, 1 & 0xb = 1
            // rebinds the period label and 1 & 0xe = 0 skips direction.
            if (((dirtyFlags & 0xbL) != 0)) {
                if (data != null) {
                    // read data.wavePeriod
                    dataGetWavePeriod = data.getWavePeriod();
                }
            }
            // 0xe is Hour (2), direction unit (4) and full refresh (8).
            if (((dirtyFlags & 0xeL) != 0)) {
                if (data != null) {
                    // read data.waveDirection
                    dataGetWaveDirection = data.getWaveDirection();
                }
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            DetailsBinding.setDayWithTime(this.labelDate, dataTime);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Both wave labels use the same adapter; only the WindWaveData part and the unit
            // passed in differ.
            com.quavivik.solromex.features.details.DetailsBinding.setWindWaveData(this.labelDirectionVal, dataGetWaveDirection, directionMeasurementUnit);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.quavivik.solromex.features.details.DetailsBinding.setWindWaveData(this.labelPeriodVal, dataGetWavePeriod, periodMeasurementUnit);
        }
    }
}
