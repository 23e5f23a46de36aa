/*
 * Abstract base holding the four views of a chart card: a ShimmerFrameLayout root, left and right
 * LinearLayout containers and a LineChart. The constructor just stores them and tells
 * ViewDataBinding there are no observed fields. A subclass locates the views and passes them in.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.mikephil.charting.charts.LineChart;

public abstract class ChartShimmerBinding extends ViewDataBinding {
   public final LineChart chart;
   public final LinearLayout leftContainer;
   public final LinearLayout rightContainer;
   public final ShimmerFrameLayout shimmerLayout;

   protected ChartShimmerBinding(DataBindingComponent bindingComponent, View root, ShimmerFrameLayout shimmerLayout, LinearLayout leftContainer, LinearLayout rightContainer, LineChart chart) {
      super(bindingComponent, root, 0);
      this.shimmerLayout = shimmerLayout;
      this.leftContainer = leftContainer;
      this.rightContainer = rightContainer;
      this.chart = chart;
   }
}
