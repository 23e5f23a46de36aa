/*
 * Concrete binding for the widget layout: it locates twenty slots and wires the included
 * layout_toolbar as a child binding in slot 1. It binds no variables of its own and forwards
 * invalidation, pending-binding checks, the lifecycle owner and execution to the toolbar child.
 * Its own dirty bits are 0x1, set when the toolbar reports a whole-object change, and 0x2, set for
 * a full refresh. executeBindings clears them and runs the toolbar's pending bindings in the same
 * pass.
 */
package briridex.nextstack.com.briridex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import briridex.nextstack.com.briridex.R;

public class FragmentWidgetBindingImpl extends FragmentWidgetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the 20 slots; the include entry says the root in slot 0 contains the view
        // tagged layout_toolbar, whose binding goes into slot 1, inflated from
        // R.layout.layout_toolbar.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        // Ids map to slots 2 to 19.
        sViewsWithIds = new SparseIntArray();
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

    /**
     * All bits set until the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root LinearLayout from slot 0, held here because the parent type does not expose it.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentWidgetBindingImpl(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FragmentWidgetBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // A local field count of 1 reserves local field 0 for the toolbar binding, which
        // onFieldChange handles.
        super(bindingComponent,
                root,
                1,
                (RelativeLayout) bindings[15],
                (RelativeLayout) bindings[7],
                (RelativeLayout) bindings[3],
                (View) bindings[19],
                (RelativeLayout) bindings[11],
                (ImageView) bindings[16],
                (ImageView) bindings[8],
                (ImageView) bindings[4],
                (ImageView) bindings[12],
                (LayoutToolbarBinding) bindings[1],
                (TextView) bindings[14],
                (TextView) bindings[17],
                (TextView) bindings[6],
                (TextView) bindings[9],
                (TextView) bindings[2],
                (TextView) bindings[5],
                (TextView) bindings[18],
                (TextView) bindings[10],
                (TextView) bindings[13]);
        // Registers the toolbar as a contained binding so it is tracked as local field 0 and its
        // changes reach onFieldChange.
        setContainedBinding(this.lToolbar);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so a full refresh also redraws the toolbar.
        lToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, even when this binding's own flags
        // are zero.
        if (lToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and ignores the value; this layout stores no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same lifecycle owner, so its LiveData bindings follow the host's
        // lifecycle.
        lToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLToolbar((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLToolbar(LayoutToolbarBinding LToolbar, int fieldId) {
        // Field id 0 is the whole-object change id; only that marks bit 0x1, and any other field
        // id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the child runs, so a change raised during the toolbar's pass
        // sets a fresh bit.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings now, inside this pass, instead of waiting for a
        // separate frame.
        executeBindingsOn(lToolbar);
    }
}
