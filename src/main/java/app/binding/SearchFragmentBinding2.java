/*
 * Binds an eleven-slot screen whose slot 1 is an included search view layout, held as toolbar with
 * its own binding. The pending-binding check, invalidation, lifecycle owner and execution are all
 * forwarded to that child, so the included layout refreshes along with this screen. The screen
 * declares no variables of its own, so its pass only clears its flag before running the child's
 * bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import briridex.nextstack.com.briridex.R;

public final class SearchFragmentBinding2 extends MainScreenBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    static {
        // The root at index 0 includes layout_search_view, and that layout's binding is stored in
        // slot 1.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes = includes;
        includes.setIncludes(0, new String[]{"layout_search_view"}, new int[]{1}, new int[]{R.layout.layout_search_view});
        SparseIntArray viewIds = new SparseIntArray();
        sViewsWithIds = viewIds;
        // The remaining views are found by id and placed in slots 2 to 10.
        viewIds.put(R.id.container_toolbar, 2);
        viewIds.put(R.id.action_back, 3);
        viewIds.put(R.id.label_title, 4);
        viewIds.put(R.id.tab_layout_stations, 5);
        viewIds.put(R.id.list_stations, 6);
        viewIds.put(R.id.favorite_progress_bar, 7);
        viewIds.put(R.id.container_empty_view, 8);
        viewIds.put(R.id.container_no_result, 9);
        viewIds.put(R.id.container_no_favorites, 10);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flags are checked under the lock, and the child is asked outside
            // it, so a pending child binding also counts as pending here.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.toolbar.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // The child is invalidated too, so the next pass rebinds both layouts.
            this.dirtyFlags = 2L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes the same lifecycle as this screen.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    public SearchFragmentBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SearchFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to the included binding rather than to a view.
        super(bindingComponent, root, (ImageButton) bindings[3], (LinearLayout) bindings[8], (LinearLayout) bindings[10], (LinearLayout) bindings[9], (SearchCardBinding) bindings[1], (CardView) bindings[7], (RecyclerView) bindings[6], (ConstraintLayout) bindings[0], (TabLayout) bindings[5]);
        this.dirtyFlags = -1L;
        // Registers toolbar as a contained child binding of this one.
        setContainedBinding(this.toolbar);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Runs the child's pending bindings right after this binding's flag is cleared; the child
        // uses its own flags to decide what to update.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }
}
