/*
 * Shows or hides the six value text views of a detail card together, driven by one nullable
 * Boolean. The constructor maps 25 view slots, passes them to the base class, clears the binding
 * tags on the root and the six value views, and schedules a first pass. setShowValues stores the
 * flag and sets dirty value 1, and invalidateAll sets value 2. executeBindings then takes and
 * clears the flags under the object lock and, when either value is set, gives all six views one
 * visibility.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class DetailCardBinding extends DetailCardBaseBinding {
    /**
     * Maps each untagged view id to its slot in the 25-entry views array; slots 7 to 24 are filled
     * this way, while slots 0 to 6 come from binding tags.
     */
    private static final SparseIntArray VIEW_IDS;
    /**
     * Pending-work bits: value 1 means showValues changed and value 2 means a full rebind; the
     * constructor's invalidateAll replaces the -1 start value.
     */
    private long dirtyFlags = -1L;

    public DetailCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, VIEW_IDS));
    }

    private DetailCardBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Arguments must follow the base constructor's order; for example, slots 23 and 21 are the
        // two ExpandableLayout views and slots 13 to 18 are id-mapped text views.
        super(bindingComponent, root, (ConstraintLayout) views[0], (ExpandableLayout) views[23], (ExpandableLayout) views[21], (TextView) views[1], (TextView) views[17], (TextView) views[16], (TextView) views[15], (TextView) views[14], (TextView) views[13], (TextView) views[18], (TextView) views[3], (TextView) views[4], (TextView) views[2], (TextView) views[6], (TextView) views[5]);
        // These tags were only markers for mapBindings, so they are cleared once the slots are
        // filled.
        this.rootLayout.setTag(null);
        this.firstValueText.setTag(null);
        this.thirdValueText.setTag(null);
        this.fourthValueText.setTag(null);
        this.secondValueText.setTag(null);
        this.sixthValueText.setTag(null);
        this.fifthValueText.setTag(null);
        setRootTag(root);
        // Sets value 2 and requests a rebind, so the six views get a visibility even if
        // setShowValues is never called.
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(2131362211, 7);
        sparseIntArray.put(2131362473, 8);
        sparseIntArray.put(2131362315, 9);
        sparseIntArray.put(2131362307, 10);
        sparseIntArray.put(2131362304, 11);
        sparseIntArray.put(2131362044, 12);
        sparseIntArray.put(2131362675, 13);
        sparseIntArray.put(2131362674, 14);
        sparseIntArray.put(2131362673, 15);
        sparseIntArray.put(2131362672, 16);
        sparseIntArray.put(2131362671, 17);
        sparseIntArray.put(2131362676, 18);
        sparseIntArray.put(2131362212, 19);
        sparseIntArray.put(2131362310, 20);
        sparseIntArray.put(2131362355, 21);
        sparseIntArray.put(2131362191, 22);
        sparseIntArray.put(2131362354, 23);
        sparseIntArray.put(2131362306, 24);
    }

    @Override
    protected final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            // Reading and clearing in one locked step means a setter running meanwhile sets fresh
            // bits for the next pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        Boolean w = this.showValues;
        long rootValue = 3 & j;
        int visibility = 0;
        if (rootValue != 0) {
            boolean isEmptyInput;
            // A null showValues counts as false, which hides the six views.
            if (w == null) {
                isEmptyInput = false;
            } else {
                isEmptyInput = w;
            }
            if (rootValue != 0) {
                if (isEmptyInput) {
                    j |= 8;
                } else {
                    j |= 4;
                }
            }
            // 4 is View.INVISIBLE
            if (!isEmptyInput) {
                visibility = 4;
            }
        }
        // Either dirty value leads here; for example, after setShowValues(true) j is 1, visibility
        // stays 0 (View.VISIBLE) and all six views show.
        if ((j & 3) != 0) {
            this.firstValueText.setVisibility(visibility);
            this.thirdValueText.setVisibility(visibility);
            this.fourthValueText.setVisibility(visibility);
            this.secondValueText.setVisibility(visibility);
            this.sixthValueText.setVisibility(visibility);
            this.fifthValueText.setVisibility(visibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void setShowValues(Boolean w) {
        // The field is written before the dirty bit is set, so the pass that requestRebind
        // triggers reads the new value.
        this.showValues = w;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }
}
