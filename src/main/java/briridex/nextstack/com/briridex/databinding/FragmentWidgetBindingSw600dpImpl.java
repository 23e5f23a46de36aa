/*
 * Binds the sw600dp variant of the widget fragment layout: a LinearLayout root holding an included
 * toolbar and eighteen id-bearing views for the weather, wave, wind, tide and widget sections.
 * Construction maps the view tree into a 20-slot array, hands each slot to the parent constructor
 * and links the toolbar binding to this one. Pending work is kept in a bit mask guarded by this
 * object's lock. Invalidation, change callbacks and execution each set or clear that mask, and the
 * toolbar is always invalidated, checked and executed along with this binding.
 */
package briridex.nextstack.com.briridex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import briridex.nextstack.com.briridex.R;

public class FragmentWidgetBindingSw600dpImpl extends FragmentWidgetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, which holds one include: the layout_toolbar include goes into slot 1
        // and is inflated from R.layout.layout_toolbar. The array size of 20 matches the count
        // passed to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_toolbar});
        // Maps each view id to its slot, 2 through 19, so the constructor can cast bindings[n] to
        // the right widget type; for example container_tide lands in slot 15 and is passed on as a
        // RelativeLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.label_weather, 2);
        sViewsWithIds.put(R.id.container_weather, 3);
        sViewsWithIds.put(R.id.img_weather_arrow_right, 4);
        sViewsWithIds.put(R.id.label_weather_widget, 5);
        sViewsWithIds.put(R.id.label_wave, 6);
        sViewsWithIds.put(R.id.container_wave, 7);
        sViewsWithIds.put(R.id.img_wave_arrow_right, 8);
        sViewsWithIds.put(R.id.label_wave_widget, 9);
        sViewsWithIds.put(R.id.label_wind, 10);
        sViewsWithIds.put(R.id.container_wind, 11);
        sViewsWithIds.put(R.id.img_wind_arrow_right, 12);
        sViewsWithIds.put(R.id.label_wind_widget, 13);
        sViewsWithIds.put(R.id.label_tide, 14);
        sViewsWithIds.put(R.id.container_tide, 15);
        sViewsWithIds.put(R.id.img_tide_arrow_right, 16);
        sViewsWithIds.put(R.id.label_tide_widget, 17);
        sViewsWithIds.put(R.id.label_widgets, 18);
        sViewsWithIds.put(R.id.container_widgets, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentWidgetBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 20-element array, using sIncludes and sViewsWithIds
        // to decide where each view goes, before the private constructor consumes it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentWidgetBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, because the toolbar is the only observed field (id 0 in
        // onFieldChange). The casts must follow the parent constructor's parameter order, and slot
        // 19 is passed as a plain View rather than a layout.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[19]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (briridex.nextstack.com.briridex.databinding.LayoutToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            );
        // Links the included toolbar binding to this binding so the two are handled as parent and
        // child.
        setContainedBinding(this.lToolbar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag was only needed to find this view during mapping, so it is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Invalidates this binding and the toolbar and requests the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2), the flag with no variable behind it. This replaces any
                // pending bits instead of ORing them in, since a full rebind covers them.
                mDirtyFlags = 0x2L;
        }
        lToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the toolbar has changes, even if this binding's own mask
        // is 0.
        if (lToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared here, so the id and value are ignored and true is returned for
        // any input.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the toolbar so both bindings observe under one lifecycle.
        lToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is handled; any other id returns false and sets no
        // flag.
        switch (localFieldId) {
            case 0 :
                return onChangeLToolbar((briridex.nextstack.com.briridex.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLToolbar(briridex.nextstack.com.briridex.databinding.LayoutToolbarBinding LToolbar, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        // ORs in flag 0 (0x1) so other pending bits survive; any other field id
                        // returns false.
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before work starts, so a change that arrives during
            // execution sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // This layout binds no expressions of its own, so execution only delegates to the toolbar
        // binding.
        executeBindingsOn(lToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
