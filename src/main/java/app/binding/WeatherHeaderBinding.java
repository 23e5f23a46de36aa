/*
 * Binds a ConstraintLayout header with an ImageView and three TextViews to SummaryBaseBinding.
 * mapBindings fills a six-slot array, with slot 0 as the root and slots 1 to 5 from the id table.
 * The private constructor passes slot 3 as the image and slots 2, 4 and 5 as the texts. Nothing is
 * bound by expression, so rebinding reduces to setting, checking and clearing one dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class WeatherHeaderBinding extends SummaryBaseBinding {
   // View ids of the layout and their slots in the bound view array
   private static final SparseIntArray viewsWithIds = new SparseIntArray();
   /**
    * Holds -1 only until the constructor's invalidateAll sets it to 1.
    */
   private long dirtyFlags = -1L;

   static {
      viewsWithIds.put(2131362421, 1);
      viewsWithIds.put(2131362615, 2);
      viewsWithIds.put(2131362511, 3);
      viewsWithIds.put(2131362697, 4);
      viewsWithIds.put(2131362698, 5);
   }

   public WeatherHeaderBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewsWithIds));
   }

   private WeatherHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
      // The cast order must match SummaryBaseBinding's parameter order, or construction throws
      // ClassCastException.
      super(bindingComponent, root, (ImageView)views[3], (TextView)views[2], (TextView)views[4], (TextView)views[5]);
      ((ConstraintLayout)views[0]).setTag((Object)null);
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
            // Zero means executeBindings has run since the last invalidateAll.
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
      // No variables are declared, so the result is always false.
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
