/*
 * Binds a ConstraintLayout form with two text inputs, an ActionView and a close ImageButton,
 * passing them to SearchBarBaseBinding. mapBindings walks the view tree once into an eight-slot
 * array: slot 0 is the root and slots 1 to 7 come from the id table. There are no variables or
 * observed fields, so rebinding only toggles a dirty flag. invalidateAll sets it to 1 and
 * schedules a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavivik.solromex.widgets.ActionView;

import briridex.nextstack.com.briridex.R;

public final class LocationFormBinding extends SearchBarBaseBinding {
   // View ids of the layout and their slots in the bound view array
   private static final SparseIntArray viewsWithIds = new SparseIntArray();
   /**
    * Overwritten with 1 when the constructor calls invalidateAll.
    */
   private long dirtyFlags = -1L;

   static {
      viewsWithIds.put(R.id.img_background, 1);
      viewsWithIds.put(R.id.label_station_id, 2);
      viewsWithIds.put(R.id.input_station_id, 3);
      viewsWithIds.put(R.id.label_station_name, 4);
      viewsWithIds.put(R.id.input_station_name, 5);
      viewsWithIds.put(R.id.action_add, 6);
      viewsWithIds.put(R.id.action_close, 7);
   }

   public LocationFormBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewsWithIds));
   }

   private LocationFormBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
      // The base receives slots 6, 7, 3 and 5 in that order; the casts must match the layout's
      // view types.
      super(bindingComponent, root, (ActionView)views[6], (ImageButton)views[7], (TextInputEditText)views[3], (TextInputEditText)views[5]);
      ((ConstraintLayout)views[0]).setTag((Object)null);
      // Records this binding on the root view for later lookup.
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

      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variables exist, so every variable id is refused.
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
