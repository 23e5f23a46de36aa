/*
 * Binding for a search screen that includes a search view layout as a nested binding and has no
 * variables of its own. The constructor maps seven slots, registers the included binding as a
 * child, clears the root's tag and schedules a full bind. Invalidation, pending checks, the
 * lifecycle owner and binding passes are forwarded to that child. The parent therefore reports
 * pending work while either side has some, and running the parent's pass runs the child's.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavivik.solromex.R;

public final class SearchFragmentBinding extends ToolbarBinding2 {
    /**
     * Seven slots: 0 is the root, 1 the included search view, and 2 to 6 the views found by id.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);

    private static final SparseIntArray viewIds;

    private long dirtyFlags = -1;

    static {
        // The root in slot 0 includes one layout, named layout_search_view, whose binding is
        // placed in slot 1.
        includes.setIncludes(0, new String[]{"layout_search_view"}, new int[]{1}, new int[]{2131559150});

        viewIds = new SparseIntArray();
        viewIds.put(R.id.background, 2);
        viewIds.put(R.id.button_clear_recent, 3);
        viewIds.put(R.id.button_clear_results, 4);
        viewIds.put(R.id.recent_dividiner, 5);
        viewIds.put(R.id.search_dividiner, 6);
    }

    public SearchFragmentBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, viewIds));
    }

    private SearchFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (TextView) bindings[4],
                (ImageButton) bindings[2],
                (briridex.nextstack.com.briridex.databinding.LayoutSearchViewBinding) bindings[1],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (RecyclerView) bindings[3]);
        // Registers the included binding as a child of this one.
        this.setContainedBinding(this.toolbar);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind of this screen also refreshes the search
        // view.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checks the child as well, so pending work in the search view keeps this binding pending.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout uses the same lifecycle owner as this screen.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // This binding has nothing of its own to bind, so the pass only runs the child's pending
        // bindings.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
