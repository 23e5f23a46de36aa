/*
 * Base binding for a chart card made of two icons, a label, a value text, a draggable chart and a
 * shimmer frame, all fixed at construction; the zero field count means no observable fields are
 * tracked.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quavivik.solromex.features.details.wave.marker.DraggableLineChart;

public abstract class WaveChartBaseBinding extends ViewDataBinding {
    public final DraggableLineChart chart;
    public final ImageView icon;
    public final ImageView iconAlt;
    public final TextView label;
    public final ShimmerFrameLayout shimmer;
    public final TextView value;

    protected WaveChartBaseBinding(final DataBindingComponent bindingComponent, final View view, final ImageView icon, final ImageView iconAlt, final TextView label, final TextView value, final DraggableLineChart chart, final ShimmerFrameLayout shimmer) {
        super(bindingComponent, view, 0);
        this.icon = icon;
        this.iconAlt = iconAlt;
        this.label = label;
        this.value = value;
        this.chart = chart;
        this.shimmer = shimmer;
    }
}
