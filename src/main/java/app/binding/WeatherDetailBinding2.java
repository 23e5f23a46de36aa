/*
 * Binds a ConstraintLayout item containing a LineChart, a MaterialDivider, an ImageView, a plain
 * View and several TextViews to the app's ItemWindBinding base. The public constructor has
 * mapBindings walk the view tree once into a 21-slot array, with slot 0 as the root and slots 1 to
 * 20 from the id table. The private constructor casts selected slots and passes them after a
 * leading 0. Nothing is bound by expression, so invalidateAll sets the dirty flag,
 * hasPendingBindings reads it and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.divider.MaterialDivider;

public final class WeatherDetailBinding2 extends briridex.nextstack.com.briridex.databinding.ItemWindBinding {
   // View ids of the layout and their slots in the bound view array
   private static final SparseIntArray viewsWithIds = new SparseIntArray();
   /**
    * Every bit is set until the constructor's invalidateAll sets it to 1.
    */
   private long dirtyFlags = -1L;

   static {
      viewsWithIds.put(2131362211, 1);
      viewsWithIds.put(2131362615, 2);
      viewsWithIds.put(2131362703, 3);
      viewsWithIds.put(2131362518, 4);
      viewsWithIds.put(2131362679, 5);
      viewsWithIds.put(2131362315, 6);
      viewsWithIds.put(2131362634, 7);
      viewsWithIds.put(2131362308, 8);
      viewsWithIds.put(2131362622, 9);
      viewsWithIds.put(2131362305, 10);
      viewsWithIds.put(2131362512, 11);
      viewsWithIds.put(2131362304, 12);
      viewsWithIds.put(2131362697, 13);
      viewsWithIds.put(2131362318, 14);
      viewsWithIds.put(2131362662, 15);
      viewsWithIds.put(2131362314, 16);
      viewsWithIds.put(2131362641, 17);
      viewsWithIds.put(2131362311, 18);
      viewsWithIds.put(2131362045, 19);
      viewsWithIds.put(2131362306, 20);
   }

   public WeatherDetailBinding2(DataBindingComponent bindingComponent, View root) {
      // The count 21 must cover the highest slot in the id table, which is 20.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, viewsWithIds));
   }

   private WeatherDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] views) {
      // Slot 0 is passed as the ConstraintLayout root and reused below as containerMain. The
      // TextViews come from slots 2, 9, 7, 17, 15, 5, 13 and 3 in the base's parameter order, so
      // any change to the id table must keep these indexes in step.
      super(bindingComponent, root, 0, (LineChart)views[19], (ConstraintLayout)views[0], (MaterialDivider)views[20], (ImageView)views[11], (View)views[4], (TextView)views[2], (TextView)views[9], (TextView)views[7], (TextView)views[17], (TextView)views[15], (TextView)views[5], (TextView)views[13], (TextView)views[3]);
      // Clears the root view's plain tag after mapping; setRootTag then attaches the binding to
      // the root.
      containerMain.setTag((Object)null);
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

      // Schedules executeBindings instead of running it inline.
      this.requestRebind();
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
