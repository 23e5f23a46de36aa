/*
 * Fills the text labels of a shimmer-wrapped wind layout from one wind Hour record and six unit
 * objects, using Android data binding. The constructor maps the view tree into a 35-slot array,
 * passes the views to the FragmentWindTopBinding superclass and marks everything dirty. Each
 * setter stores its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits under the object's lock, then refreshes only the labels whose
 * masks they hit. Every read and write of the flags goes through synchronized(this).
 */
package briridex.nextstack.com.briridex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

public class FragmentWindTopBindingImpl extends FragmentWindTopBinding  {

    /**
     * Passed to mapBindings as null, so no included layouts are looked up while the view tree is
     * mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view resource id to its slot in the bindings array built by mapBindings. Slots
        // 8 to 34 come from here; slots 0 to 7 are not listed and are found through the views'
        // binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_main, 8);
        sViewsWithIds.put(R.id.container_view, 9);
        sViewsWithIds.put(R.id.container_wind_gusts, 10);
        sViewsWithIds.put(R.id.img_icon_gusts, 11);
        sViewsWithIds.put(R.id.label_gusts_source, 12);
        sViewsWithIds.put(R.id.container_compass, 13);
        sViewsWithIds.put(R.id.img_circle, 14);
        sViewsWithIds.put(R.id.imageView2, 15);
        sViewsWithIds.put(R.id.label_6, 16);
        sViewsWithIds.put(R.id.label_4, 17);
        sViewsWithIds.put(R.id.label_5, 18);
        sViewsWithIds.put(R.id.label_3, 19);
        sViewsWithIds.put(R.id.img_slack, 20);
        sViewsWithIds.put(R.id.container_wind_speed, 21);
        sViewsWithIds.put(R.id.img_icon_speed, 22);
        sViewsWithIds.put(R.id.label_speed_source, 23);
        sViewsWithIds.put(R.id.container_temp, 24);
        sViewsWithIds.put(R.id.img_icon_temp, 25);
        sViewsWithIds.put(R.id.label_temp_source, 26);
        sViewsWithIds.put(R.id.container_pressure, 27);
        sViewsWithIds.put(R.id.img_icon_pressure, 28);
        sViewsWithIds.put(R.id.label_pressure_source, 29);
        sViewsWithIds.put(R.id.container_humidity, 30);
        sViewsWithIds.put(R.id.img_icon_humidity, 31);
        sViewsWithIds.put(R.id.label_humidity_source, 32);
        sViewsWithIds.put(R.id.vertical_guideline_first, 33);
        sViewsWithIds.put(R.id.vertical_guideline_second, 34);
    }

    public FragmentWindTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 35 is the array length, one more than the highest slot (34) used above; a view
        // placed in a slot beyond 34 would need this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private FragmentWindTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding tracks, which matches
        // onFieldChange returning false. Each argument is cast from a fixed slot, so these slot
        // numbers and sViewsWithIds must stay in step with the superclass parameter order. A
        // mismatch either fails the cast when the layout is bound or puts a view in the wrong
        // field.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            );
        // These eight views fill slots 0 to 7, the ones found by tag; their tags are cleared once
        // the views sit in their fields.
        this.containerShimmer.setTag(null);
        this.labelDate.setTag(null);
        this.labelDirectionValueCompass.setTag(null);
        this.labelGustsVal.setTag(null);
        this.labelHumidityVal.setTag(null);
        this.labelPressureVal.setTag(null);
        this.labelSpeedVal.setTag(null);
        this.labelTempVal.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Runs last so the views are assigned before the first pass is scheduled; it also replaces
        // the all-ones starting value of mDirtyFlags with 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 is flag 6, which every per-label mask in
                // executeBindings includes, so the next pass rewrites all seven labels whatever
                // else was pending.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings instead of running it now, so several setter calls made before
        // the pass are folded into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending, including one set by a setter after the last
            // pass took its snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids are matched by value; an unknown id changes nothing and returns false. A
        // value of the wrong type fails its cast with ClassCastException, while null is accepted
        // and clears that variable.
        if (18 == variableId) {
            setPressureMeasurementUnit((com.quavivik.core.model.FormattableMeasureUnit) variable);
        }
        else if (3 == variableId) {
            setData((com.quavivik.domain.model.results.wind.Hour) variable);
        }
        else if (22 == variableId) {
            setTempMeasurementUnit((com.quavivik.core.model.FormattableMeasureUnit) variable);
        }
        else if (7 == variableId) {
            setHumidityMeasurementUnit((com.quavivik.core.model.MeasureUnit) variable);
        }
        else if (20 == variableId) {
            setSpeedMeasurementUnit((com.quavivik.core.model.FormattableMeasureUnit) variable);
        }
        else if (5 == variableId) {
            setDirectionMeasurementUnit((com.quavivik.core.model.MeasureUnit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPressureMeasurementUnit(@Nullable com.quavivik.core.model.FormattableMeasureUnit PressureMeasurementUnit) {
        // Each setter follows the same order: assign the field, set its own bit under the lock,
        // notify listeners with the same id that setVariable uses, then request a rebind. The
        // pressure bit 0x1 falls only inside mask 0x43, so changing this unit refreshes just the
        // pressure label.
        this.mPressureMeasurementUnit = PressureMeasurementUnit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.quavivik.domain.model.results.wind.Hour Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 is part of every per-label mask (0x42, 0x43, 0x46, 0x4a, 0x52, 0x62), so a
            // new or null Hour refreshes all seven labels.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setTempMeasurementUnit(@Nullable com.quavivik.core.model.FormattableMeasureUnit TempMeasurementUnit) {
        this.mTempMeasurementUnit = TempMeasurementUnit;
        synchronized(this) {
            // Bit 0x4 lies only in mask 0x46, so only the temperature label is refreshed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setHumidityMeasurementUnit(@Nullable com.quavivik.core.model.MeasureUnit HumidityMeasurementUnit) {
        this.mHumidityMeasurementUnit = HumidityMeasurementUnit;
        synchronized(this) {
            // Bit 0x8 lies only in mask 0x4a, reaching the humidity label alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setSpeedMeasurementUnit(@Nullable com.quavivik.core.model.FormattableMeasureUnit SpeedMeasurementUnit) {
        this.mSpeedMeasurementUnit = SpeedMeasurementUnit;
        synchronized(this) {
            // Bit 0x10 lies in mask 0x52, which covers both the gust label and the wind speed
            // label, since both are formatted with this one unit.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setDirectionMeasurementUnit(@Nullable com.quavivik.core.model.MeasureUnit DirectionMeasurementUnit) {
        this.mDirectionMeasurementUnit = DirectionMeasurementUnit;
        synchronized(this) {
            // Bit 0x20 lies only in mask 0x62, so it updates just the compass direction label.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered (the superclass got a count of
        // 0), so no field change leads to a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setter that runs after this
            // point leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so this pass works from one set of values; later
        // assignments only affect the next pass.
        com.quavivik.core.model.FormattableMeasureUnit pressureMeasurementUnit = mPressureMeasurementUnit;
        com.quavivik.domain.model.results.wind.Hour data = mData;
        com.quavivik.core.model.FormattableMeasureUnit tempMeasurementUnit = mTempMeasurementUnit;
        com.quavivik.core.model.MeasureUnit humidityMeasurementUnit = mHumidityMeasurementUnit;
        com.quavivik.core.model.FormattableMeasureUnit speedMeasurementUnit = mSpeedMeasurementUnit;
        com.quavivik.core.model.MeasureUnit directionMeasurementUnit = mDirectionMeasurementUnit;
        // These stay null unless data is non-null and a matching bit is set; when data is null,
        // the adapters below are called with null values.
        com.quavivik.domain.model.results.wind.WindWaveData dataWindSpeed = null;
        com.quavivik.domain.model.results.wind.WindWaveData dataGust = null;
        java.lang.String dataTime = null;
        com.quavivik.domain.model.results.wind.WindWaveData dataWindDirection = null;
        com.quavivik.domain.model.results.wind.WindWaveData dataPressure = null;
        com.quavivik.domain.model.results.wind.WindWaveData dataAirTemperature = null;
        com.quavivik.domain.model.results.wind.WindWaveData dataHumidity = null;

        // read the values of data only for the views whose flags are dirty
        if ((dirtyFlags & 0x7fL) != 0) {
            // Example: after only setSpeedMeasurementUnit the flags are 0x10. Both 0x10 & 0x7f and
            // 0x10 & 0x52 are non-zero, so speed and gust are read, while 0x10 & 0x42 is 0 and the
            // time is skipped.
            if ((dirtyFlags & 0x52L) != 0 && data != null) {
                dataWindSpeed = data.getWindSpeed();
                dataGust = data.getGust();
            }
            if ((dirtyFlags & 0x42L) != 0 && data != null) {
                dataTime = data.getTime();
            }
            if ((dirtyFlags & 0x62L) != 0 && data != null) {
                dataWindDirection = data.getWindDirection();
            }
            if ((dirtyFlags & 0x43L) != 0 && data != null) {
                dataPressure = data.getPressure();
            }
            if ((dirtyFlags & 0x46L) != 0 && data != null) {
                dataAirTemperature = data.getAirTemperature();
            }
            if ((dirtyFlags & 0x4aL) != 0 && data != null) {
                dataHumidity = data.getHumidity();
            }
        }
        // The date depends only on data and the invalidate bit, so changing any unit leaves it
        // untouched.
        if ((dirtyFlags & 0x42L) != 0) {
            // Only the date label goes through setDayWithTime, which receives the raw time string
            // with no unit.
            com.quavivik.solromex.features.details.binding.DetailsBinding.setDayWithTime(this.labelDate, dataTime);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            com.quavivik.solromex.features.details.DetailsBinding.setWindWaveData(this.labelDirectionValueCompass, dataWindDirection, directionMeasurementUnit);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // Gusts and wind speed share speedMeasurementUnit; there is no separate gust unit
            // variable.
            com.quavivik.solromex.features.details.DetailsBinding.setWindWaveData(this.labelGustsVal, dataGust, speedMeasurementUnit);
            com.quavivik.solromex.features.details.DetailsBinding.setWindWaveData(this.labelSpeedVal, dataWindSpeed, speedMeasurementUnit);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            com.quavivik.solromex.features.details.DetailsBinding.setWindWaveData(this.labelHumidityVal, dataHumidity, humidityMeasurementUnit);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            com.quavivik.solromex.features.details.DetailsBinding.setWindWaveData(this.labelPressureVal, dataPressure, pressureMeasurementUnit);
        }
        if ((dirtyFlags & 0x46L) != 0) {
            com.quavivik.solromex.features.details.DetailsBinding.setWindWaveData(this.labelTempVal, dataAirTemperature, tempMeasurementUnit);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pressureMeasurementUnit
        flag 1 (0x2L): data
        flag 2 (0x4L): tempMeasurementUnit
        flag 3 (0x8L): humidityMeasurementUnit
        flag 4 (0x10L): speedMeasurementUnit
        flag 5 (0x20L): directionMeasurementUnit
        flag 6 (0x40L): null
    flag mapping end*/
}
