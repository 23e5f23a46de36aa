/*
 * Binds a layout rooted in a NestedScrollView, holding a FrameLayout and two RecyclerViews, to the
 * app's FragmentWeatherFooterBinding base. The public constructor has mapBindings fill a four-slot
 * array from the id table. The private constructor passes slots 1 to 3 to the base after an extra
 * 0 argument. With no variables or observed fields, invalidateAll sets the dirty flag,
 * executeBindings clears it, and hasPendingBindings only reports whether it is nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListBinding extends briridex.nextstack.com.briridex.databinding.FragmentWeatherFooterBinding {
   // View ids of the layout and their slots in the bound view array
   private static final SparseIntArray viewsWithIds = new SparseIntArray();
   private long dirtyFlags = -1L;

   static {
      viewsWithIds.put(2131362195, 1);
      viewsWithIds.put(2131362738, 2);
      viewsWithIds.put(2131363006, 3);
   }

   public ScrollListBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewsWithIds));
   }

   private ScrollListBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
      // The slot order 1, 2, 3 must match the base constructor's view parameters.
      super(bindingComponent, root, 0, (FrameLayout)views[1], (RecyclerView)views[2], (RecyclerView)views[3]);
      ((NestedScrollView)views[0]).setTag((Object)null);
      this.setRootTag(root);
      // Marks the binding dirty and schedules its first rebind.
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
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
