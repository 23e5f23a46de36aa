/*
 * Base binding for a tide details layout. It exposes an astronomy data view and its row, a shimmer
 * container, a ConstraintLayout, a tide list and a tide details view as final fields, and reserves
 * no observed field slots. A subclass fills each field from the views its map found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quavivik.solromex.features.details.tide.view.AstronomyDataView;
import com.quavivik.solromex.features.details.tide.view.TideDetailsView;

public abstract class TideBaseBinding extends ViewDataBinding {

    public final com.quavivik.solromex.features.details.tide.view.AstronomyDataView astronomyData;
    public final LinearLayout astronomyRow;
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
    public final ConstraintLayout rootLayout;
    public final RecyclerView tideList;
    public final com.quavivik.solromex.features.details.tide.view.TideDetailsView tideDetails;

    protected TideBaseBinding(DataBindingComponent bindingComponent, View root, AstronomyDataView astronomyData, LinearLayout astronomyRow, ShimmerFrameLayout shimmerLayout, ConstraintLayout rootLayout, RecyclerView tideList, TideDetailsView tideDetails) {
        // A local field count of 0 reserves no observed field slots.
        super(bindingComponent, root, 0);
        this.astronomyData = astronomyData;
        this.astronomyRow = astronomyRow;
        this.shimmerLayout = shimmerLayout;
        this.rootLayout = rootLayout;
        this.tideList = tideList;
        this.tideDetails = tideDetails;
    }
}
