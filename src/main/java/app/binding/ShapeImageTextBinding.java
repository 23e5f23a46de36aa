/*
 * Binds a ConstraintLayout row holding an icon and two texts to ImageTextBinding2. mapBindings
 * fills a five-slot array, with slot 0 as the root and slots 1 to 4 from the id table. The private
 * constructor casts slot 1 to the icon, slot 4 to the title and slot 3 to the subtitle. There are
 * no variables or observed fields, so rebinding only sets and clears one dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeImageTextBinding extends ImageTextBinding2 {
   // View ids of the layout and their slots in the bound view array
   private static final SparseIntArray viewsWithIds = new SparseIntArray();
   /**
    * Starts as -1 and becomes 1 when the constructor calls invalidateAll.
    */
   private long dirtyFlags = -1L;

   static {
      viewsWithIds.put(2131362488, 1);
      viewsWithIds.put(2131362223, 2);
      viewsWithIds.put(2131362607, 3);
      viewsWithIds.put(2131362606, 4);
   }

   public ShapeImageTextBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewsWithIds));
   }

   private ShapeImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
      // Title and subtitle come from slots 4 and 3, the reverse of slot order; swapping the
      // indexes would swap the texts.
      super(bindingComponent, root, (ShapeableImageView)views[1], (TextView)views[4], (TextView)views[3]);
      ((ConstraintLayout)views[0]).setTag((Object)null);
      this.setRootTag(root);
      // Runs last, after the views are in place, so the first scheduled rebind sees a complete
      // binding.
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
            // Zero only once executeBindings has run since the last invalidateAll.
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
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
