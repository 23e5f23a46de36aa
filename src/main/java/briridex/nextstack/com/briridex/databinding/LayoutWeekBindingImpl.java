/*
 * Maps the eight views from the inflated tree, records the week list, and copies entries 0 through
 * 6 of that list into the seven TextViews during the binding pass. setWeek and invalidateAll set
 * bits in mDirtyFlags under the object's lock and request a rebind. executeBindings later takes a
 * snapshot of those bits, clears them and, if either bit is set, refreshes every TextView at once.
 * Writers and the pass touch mDirtyFlags only inside synchronized blocks, so a setWeek that lands
 * during a pass sets a bit that the next pass picks up.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class LayoutWeekBindingImpl extends LayoutWeekBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutWeekBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are tracked: the root at slot 0 and the seven TextViews at slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutWeekBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes follow on-screen position (first is 1, seventh is 7) while the superclass
        // takes views alphabetically, which is why the indexes look shuffled. The 0 passed before
        // them means no observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find each view. setRootTag then tags the root
        // so a later bind call can find this binding from the view.
        this.fifth.setTag(null);
        this.first.setTag(null);
        this.fourth.setTag(null);
        this.second.setTag(null);
        this.seventh.setTag(null);
        this.sixth.setTag(null);
        this.test.setTag(null);
        this.third.setTag(null);
        setRootTag(root);
        // Forces a first full pass so the TextViews are written even if setWeek is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because bit 0x2 alone is enough: executeBindings treats
                // either bit as a reason to rewrite all seven views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 is the binding id of the "week" variable
        if (26 == variableId) {
            // The cast is unchecked, so a variable that is not a List fails once its elements are
            // read as strings.
            setWeek((List<java.lang.String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWeek(@Nullable List<java.lang.String> Week) {
        this.mWeek = Week;
        synchronized(this) {
            // Bit 0x1 marks the list as changed. notifyPropertyChanged then informs listeners of
            // the week property, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock so that flags set by another thread after
            // this point start a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String weekTableGetFromListWeekIndex3 = null;
        java.lang.String weekTableGetFromListWeekIndex4 = null;
        java.lang.String weekTableGetFromListWeekIndex0 = null;
        java.util.List<java.lang.String> week = mWeek;
        java.lang.String weekTableGetFromListWeekIndex1 = null;
        java.lang.String weekTableGetFromListWeekIndex2 = null;
        java.lang.String weekTableGetFromListWeekIndex6 = null;
        java.lang.String weekTableGetFromListWeekIndex5 = null;

        // The 0x3 mask covers both the week bit and the full-invalidate bit, so either one
        // triggers the refresh.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null list every string stays null. getFromList also returns null for an
                // index past the end, so a five-entry list fills first to fifth and blanks sixth
                // and seventh.
                if (week != null) {
                    weekTableGetFromListWeekIndex3 = getFromList(week, 3);
                    weekTableGetFromListWeekIndex4 = getFromList(week, 4);
                    weekTableGetFromListWeekIndex0 = getFromList(week, 0);
                    weekTableGetFromListWeekIndex6 = getFromList(week, 6);
                    weekTableGetFromListWeekIndex5 = getFromList(week, 5);
                    weekTableGetFromListWeekIndex1 = getFromList(week, 1);
                    weekTableGetFromListWeekIndex2 = getFromList(week, 2);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Index n goes to the view named for position n+1: index 4 to fifth, index 0 to first,
            // and so on.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fifth, weekTableGetFromListWeekIndex4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.first, weekTableGetFromListWeekIndex0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourth, weekTableGetFromListWeekIndex3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.second, weekTableGetFromListWeekIndex1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seventh, weekTableGetFromListWeekIndex6);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sixth, weekTableGetFromListWeekIndex5);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.third, weekTableGetFromListWeekIndex2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): week
        flag 1 (0x2L): null
    flag mapping end*/
}
