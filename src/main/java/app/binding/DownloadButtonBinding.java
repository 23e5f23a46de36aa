/*
 * Binds a download screen layout that has no variables. It maps ten views into an array, passes
 * five of them to BaseDownloadListBinding and otherwise only tracks whether a rebind is pending.
 * setVariable and onFieldChange always return false, so no variable is accepted and no field
 * change starts a rebind. executeBindings only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quavivik.solromex.R;
import com.quavivik.solromex.features.view.download.DownloadButtonView;

public final class DownloadButtonBinding extends BaseDownloadListBinding {

    private static final SparseIntArray viewIndices;

    static {
        viewIndices = new SparseIntArray();
        // Slots 1 to 9 come from this table, and slot 0 is the root ConstraintLayout, which gives
        // the ten entries that mapBindings is asked for.
        viewIndices.put(R.id.downloadButton, 1);
        viewIndices.put(R.id.regionDescriptionLabel, 2);
        viewIndices.put(R.id.containerLayout, 3);
        viewIndices.put(R.id.skipButton, 4);
        viewIndices.put(R.id.regionLabel, 5);
        viewIndices.put(R.id.recyclerView, 6);
        viewIndices.put(R.id.spaceLabel, 7);
        viewIndices.put(R.id.notificationLabel, 8);
        viewIndices.put(R.id.titleLabel, 9);
    }

    private long mDirtyFlags;

    public DownloadButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, (ViewDataBinding.IncludedLayouts) null, viewIndices));
    }

    private DownloadButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are taken by index, so bindings[3], mapped from containerLayout, becomes the
        // DownloadButtonView. Any change to viewIndices needs the same change to these indices.
        super(bindingComponent, root, (DownloadButtonView) bindings[3], (TextView) bindings[9], (LinearLayout) bindings[6], (RecyclerView) bindings[5], (SwipeRefreshLayout) bindings[4]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit in use. It stays set until executeBindings runs, which keeps
            // hasPendingBindings true until then.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false reports every variable id as unknown, so each setVariable call through
        // the generic API is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change asks for a rebind.
        return false;
    }
}
