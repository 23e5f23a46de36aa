/*
 * Binds a LinearLayout holding a single TextView title to TextHeaderBinding. mapBindings fills a
 * two-slot array, slot 0 with the root and slot 1 from the id table, and slot 1 becomes the title.
 * Without variables or observed fields, invalidateAll only sets a dirty flag and schedules a
 * rebind, and executeBindings only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SimpleTextBinding extends TextHeaderBinding {
   // View ids of the layout and their slots in the bound view array
   private static final SparseIntArray viewsWithIds = new SparseIntArray();
   /**
    * Reset to 1 by the constructor's invalidateAll call.
    */
   private long dirtyFlags = -1L;

   static {
      viewsWithIds.put(2131362641, 1);
   }

   public SimpleTextBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewsWithIds));
   }

   private SimpleTextBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
      // The cast throws if the view in slot 1 is not a TextView.
      super(bindingComponent, root, (TextView)views[1]);
      ((LinearLayout)views[0]).setTag((Object)null);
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
      // Every variable id is refused because none are declared.
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
