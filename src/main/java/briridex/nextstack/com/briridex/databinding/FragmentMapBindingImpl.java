/*
 * Fills FragmentMapBinding from the fragment_map layout, including a nested search-view binding at
 * slot 4, and uses isInternetAvailable to show either the slot-1 content container or the slot-2
 * ConstraintLayout. setIsInternetAvailable sets bit 0x2 and requests a rebind. executeBindings
 * takes the flags and clears them under the lock, updates the two containers when 0x2 or the
 * full-invalidate bit 0x8 is set, then rebinds the nested binding. The nested binding follows this
 * one through invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings, and a
 * change to local field 0 reaches onFieldChange. setStyle only stores its value, and no view here
 * reads it.
 */
package briridex.nextstack.com.briridex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

public class FragmentMapBindingImpl extends FragmentMapBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 30 is the slot count. The include entry says the view at slot 1 holds a
        // layout_search_view include whose binding takes slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(1, 
            new String[] {"layout_search_view"},
            new int[] {4},
            new int[] {R.layout.layout_search_view});
        // Maps ids to slots for views reached only by id. Slots 0, 1, 2 and 4 are absent because
        // they are the root, the two bound containers and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_bottom_sheet, 3);
        sViewsWithIds.put(R.id.toolBar, 5);
        sViewsWithIds.put(R.id.action_back, 6);
        sViewsWithIds.put(R.id.action_show_settings, 7);
        sViewsWithIds.put(R.id.container_search_result, 8);
        sViewsWithIds.put(R.id.search_list, 9);
        sViewsWithIds.put(R.id.container_no_result, 10);
        sViewsWithIds.put(R.id.label_search_no_result, 11);
        sViewsWithIds.put(R.id.label_description, 12);
        sViewsWithIds.put(R.id.action_add, 13);
        sViewsWithIds.put(R.id.container_map_layers, 14);
        sViewsWithIds.put(R.id.item_layer_wind_speed, 15);
        sViewsWithIds.put(R.id.item_layer_pressure, 16);
        sViewsWithIds.put(R.id.item_layer_temperature, 17);
        sViewsWithIds.put(R.id.item_layer_clouds, 18);
        sViewsWithIds.put(R.id.item_layer_precipitation, 19);
        sViewsWithIds.put(R.id.item_layer_clear, 20);
        sViewsWithIds.put(R.id.action_show_layers, 21);
        sViewsWithIds.put(R.id.map_style_pro, 22);
        sViewsWithIds.put(R.id.action_current_location, 23);
        sViewsWithIds.put(R.id.groupBottomButtons, 24);
        sViewsWithIds.put(R.id.container_promotion_content, 25);
        sViewsWithIds.put(R.id.progress_bar_invited_friends, 26);
        sViewsWithIds.put(R.id.label_invite_title, 27);
        sViewsWithIds.put(R.id.label_invite_description, 28);
        sViewsWithIds.put(R.id.action_invite, 29);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses the same 30 slots that the includes table was sized for.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed field, index 0, which onFieldChange
        // treats as the nested lSearch binding.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageButton) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[23]
            , (androidx.appcompat.widget.AppCompatButton) bindings[29]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[21]
            , (android.widget.ImageButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[24]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (briridex.nextstack.com.briridex.databinding.LayoutSearchViewBinding) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        this.constraintLayout.setTag(null);
        // Registers lSearch as contained in this binding, so its rebind requests are handled
        // together with this binding's own.
        setContainedBinding(this.lSearch);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of 0xa, the only mask tested for this binding's own views, so it
                // alone forces the container visibility update.
                mDirtyFlags = 0x8L;
        }
        // The nested binding is invalidated as well, so a full refresh also covers the search
        // view.
        lSearch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, since this binding's
        // executeBindings is what runs it.
        if (lSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 10 and 21 select the two setters, and any other id returns false. Both casts are to
        // boxed types, so null is accepted.
        if (10 == variableId) {
            setIsInternetAvailable((java.lang.Boolean) variable);
        }
        else if (21 == variableId) {
            setStyle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsInternetAvailable(@Nullable java.lang.Boolean IsInternetAvailable) {
        this.mIsInternetAvailable = IsInternetAvailable;
        synchronized(this) {
            // 0x2 together with 0x8 makes up the 0xa mask read in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setStyle(@Nullable java.lang.String Style) {
        // No dirty bit, notification or rebind follows, and executeBindings never reads mStyle, so
        // a new style changes only what getStyle returns.
        this.mStyle = Style;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on, so the nested binding works under the same lifecycle as this
        // one.
        lSearch.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the nested lSearch binding, and any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeLSearch((briridex.nextstack.com.briridex.databinding.LayoutSearchViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLSearch(briridex.nextstack.com.briridex.databinding.LayoutSearchViewBinding LSearch, int fieldId) {
        // Only fieldId 0 sets bit 0x1. That bit is in no mask of executeBindings, but it keeps
        // hasPendingBindings true, so the next pass runs and calls executeBindingsOn(lSearch).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing the flags under the lock keeps any bit set by a setter during this pass for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isInternetAvailable = mIsInternetAvailable;
        int notIsInternetAvailableViewVISIBLEViewGONE = 0;
        int isInternetAvailableViewVISIBLEViewGONE = 0;

        // the higher bits only record which branch each derived value took
        if ((dirtyFlags & 0xaL) != 0) {
            // 0xa is the availability bit plus full invalidate. safeUnbox maps null to false, so a
            // null value shows the slot-2 ConstraintLayout and hides the slot-1 container, the
            // same as false.
            boolean internetAvailable = androidx.databinding.ViewDataBinding.safeUnbox(isInternetAvailable);
            if ((dirtyFlags & 0xaL) != 0) {
                if (internetAvailable) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // read isInternetAvailable ? View.VISIBLE : View.GONE
            isInternetAvailableViewVISIBLEViewGONE = ((internetAvailable) ? View.VISIBLE : View.GONE);
            // The two containers always get opposite values, so exactly one of them is visible
            // after a pass that covers 0xa.
            boolean notInternetAvailable = !internetAvailable;
            if ((dirtyFlags & 0xaL) != 0) {
                if (notInternetAvailable) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // read !isInternetAvailable ? View.VISIBLE : View.GONE
            notIsInternetAvailableViewVISIBLEViewGONE = ((notInternetAvailable) ? View.VISIBLE : View.GONE);
        }
        // When only bit 0x1 is set, this block is skipped and both containers keep their previous
        // visibility.
        if ((dirtyFlags & 0xaL) != 0) {
            this.constraintLayout.setVisibility(notIsInternetAvailableViewVISIBLEViewGONE);
            this.mboundView1.setVisibility(isInternetAvailableViewVISIBLEViewGONE);
        }
        // Runs the nested binding's pending work after this binding's own views, on every pass
        // whichever bits were set.
        executeBindingsOn(lSearch);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
