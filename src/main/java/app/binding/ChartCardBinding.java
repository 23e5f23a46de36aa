/*
 * Binds a chart card whose root is a ShimmerFrameLayout, handing the shimmer root, two
 * LinearLayout containers and a LineChart to ChartShimmerBinding. mapBindings fills a four-slot
 * array, with slot 0 as the root and slots 1 to 3 from the id table, and the private constructor
 * casts them. There are no variables or observed fields, so the dirty flag only records that a
 * rebind was requested, and executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.mikephil.charting.charts.LineChart;

public final class ChartCardBinding extends ChartShimmerBinding {
   // View ids of the layout and their slots in the bound view array
   private static final SparseIntArray viewsWithIds = new SparseIntArray();
   /**
    * Replaced by 1 when the constructor calls invalidateAll.
    */
   private long dirtyFlags = -1L;

   static {
      viewsWithIds.put(2131362235, 1);
      viewsWithIds.put(2131362733, 2);
      viewsWithIds.put(2131362236, 3);
   }

   public ChartCardBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewsWithIds));
   }

   private ChartCardBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
      // Slot 3 goes to rightContainer and slot 2 to the chart, which is not slot order.
      super(bindingComponent, root, (ShimmerFrameLayout)views[0], (LinearLayout)views[1], (LinearLayout)views[3], (LineChart)views[2]);
      this.shimmerLayout.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   protected final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         // Nonzero after invalidateAll, and zero only after executeBindings has run.
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variables are declared, so every variable id is rejected.
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
