/*
 * Binds an hourly wave record and two tab selections into a header of text views, using the view
 * fields of WaveHeaderBinding. Each setter stores its value, raises its own bit in dirtyFlags and
 * asks for a rebind. executeBindings later takes and clears those flags under the lock and updates
 * only the texts whose inputs changed. Bit 1 tracks the map tab, bit 2 the hour, bit 4 the
 * overview tab and bit 8 a full rebind, so the setters can be called in any order before the
 * rebind runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import app.model.TabDestination.MapTab;
import app.model.TabDestination.OverviewTab;
import app.ui.date.DateTextBinder;
import com.quavivik.domain.model.results.wind.Hour;
import com.quavivik.domain.model.results.wind.WindWaveData;
import com.quavivik.solromex.features.details.DetailsBindings;
import com.quavivik.solromex.features.details.wave.marker.DraggableLineChart;

public final class HourWindBinding extends WaveHeaderBinding {
    /**
     * Maps each view id in the layout to its slot in the bindings array that mapBindings fills;
     * only slots 4 to 17 are listed here.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits, guarded by synchronizing on this binding: 1 is the tab, 2 the hour, 4
     * the overview tab and 8 everything.
     */
    private long dirtyFlags;

    static {
        SparseIntArray viewIds = new SparseIntArray();
        sViewsWithIds = viewIds;
        viewIds.put(2131362227, 4);
        viewIds.put(2131362229, 5);
        viewIds.put(2131362475, 6);
        viewIds.put(2131362623, 7);
        viewIds.put(2131362591, 8);
        viewIds.put(2131362231, 9);
        viewIds.put(2131362480, 10);
        viewIds.put(2131362658, 11);
        viewIds.put(2131362230, 12);
        viewIds.put(2131362477, 13);
        viewIds.put(2131362638, 14);
        viewIds.put(2131362639, 15);
        viewIds.put(2131362733, 16);
        viewIds.put(2131362465, 17);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final void executeBindings() {
        long flags;
        // Reads and clears the flags in one locked step, so a setter that runs while the views are
        // updating sets its bit again and causes another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The variables are read after the lock is released. If hour is null, then time, period
        // and direction stay null and are still passed to the text binders.
        MapTab tab = this.mTab;
        Hour hour = this.mValue;
        OverviewTab overviewTab = this.mOverviewTab;
        // The period text depends on the tab and the hour, so mask 11 is bits 1, 2 and 8.
        long periodFlags = flags & 11;
        String time = null;
        WindWaveData waveDirection = null;
        WindWaveData wavePeriod = null;
        // Mask 15 matches any change. Example: after only setOverviewTab, flags is 4, so 4 & 10
        // and 4 & 11 are zero, and only the direction is read and rebound.
        if ((flags & 15) != 0) {
            // Mask 10 is the hour or a full rebind, because the time depends on nothing else.
            if ((flags & 10) != 0 && hour != null) {
                time = hour.getTime();
            }
            if (periodFlags != 0 && hour != null) {
                wavePeriod = hour.getWavePeriod();
            }
            // Mask 14 covers the hour, the overview tab or a full rebind, which are the inputs of
            // the direction text.
            if ((flags & 14) != 0 && hour != null) {
                waveDirection = hour.getWaveDirection();
            }
        }
        long directionFlags = flags & 14;
        if ((flags & 10) != 0) {
            DateTextBinder.setTodayText(this.timeText, time);
        }
        if (directionFlags != 0) {
            DetailsBindings.setWaveDirectionText(this.waveDirectionText, waveDirection, overviewTab);
        }
        if (periodFlags != 0) {
            DetailsBindings.setWavePeriodText(this.wavePeriodText, wavePeriod, tab);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone matches every mask in executeBindings, so the next pass rebinds all
            // three texts.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    public HourWindBinding(DataBindingComponent bindingComponent, View root) {
        // Eighteen slots: slot 0 is the root, and slots 1 to 17 are the views passed to the base
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private HourWindBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[4], (ImageView) bindings[17], (ImageView) bindings[8], (TextView) bindings[1], (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[11], (TextView) bindings[3], (DraggableLineChart) bindings[16], (ShimmerFrameLayout) bindings[0]);
        // All bits are set while the base class is built; invalidateAll below replaces them with
        // bit 8 alone.
        this.dirtyFlags = -1;
        // Clears the tags on the expression-bound views and on the root after mapBindings has used
        // them to locate these views.
        this.timeText.setTag(null);
        this.waveDirectionText.setTag(null);
        this.wavePeriodText.setTag(null);
        this.shimmer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // app.binding.WaveHeaderBinding
    public final void setOverviewTab(OverviewTab overviewTab) {
        // The field is written before its bit is raised, so a pass that sees bit 4 reads the new
        // value.
        this.mOverviewTab = overviewTab;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyChange();
        requestRebind();
    }

    @Override // app.binding.WaveHeaderBinding
    public final void setValue(Hour hour) {
        this.mValue = hour;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyChange();
        requestRebind();
    }

    @Override // app.binding.WaveHeaderBinding
    public final void setTab(MapTab tab) {
        this.mTab = tab;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }
}
