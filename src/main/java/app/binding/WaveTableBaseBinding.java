/*
 * Base binding that groups a table view, a RecyclerView, a shimmer frame, a ConstraintLayout
 * container and a LinearLayout field named root, all assigned once; it tracks no observable
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quavivik.solromex.features.details.table.WaveBottomTableView;

public abstract class WaveTableBaseBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final RecyclerView list;
    /**
     * A plain LinearLayout field, not the view that getRoot returns. In WaveTableBinding it is
     * slot 4, while the actual root is the shimmer.
     */
    public final LinearLayout root;
    public final ShimmerFrameLayout shimmer;
    public final WaveBottomTableView table;

    protected WaveTableBaseBinding(final DataBindingComponent bindingComponent, final View view, final LinearLayout root, final ShimmerFrameLayout shimmer, final ConstraintLayout container, final RecyclerView list, final WaveBottomTableView table) {
        super(bindingComponent, view, 0);
        this.root = root;
        this.shimmer = shimmer;
        this.container = container;
        this.list = list;
        this.table = table;
    }
}
