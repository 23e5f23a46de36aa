/*
 * Binds a layout whose root is a LinearLayout and which includes a toolbar layout, handing the
 * located views to BuoyDetailBaseBinding. The public constructor has mapBindings walk the view
 * tree once into a 20-slot array, using the static include and id tables. The private constructor
 * then casts those slots into the base class's fields. Rebind state is one dirty-flag word guarded
 * by the instance lock: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it. Each of these also forwards to the included toolbar binding, so the toolbar is
 * invalidated, rebound and given the lifecycle owner together with this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public final class BuoyDetailBinding extends BuoyDetailBaseBinding {
   /**
    * Declares one include under slot 0, the root: layout_toolbar goes into slot 1, so views[1]
    * holds its binding rather than a View.
    */
   private static final ViewDataBinding.IncludedLayouts includedLayouts;
   // View ids of the layout and their slots in the bound view array
   private static final SparseIntArray viewsWithIds;
   /**
    * Starts at -1, with every bit set, but invalidateAll overwrites it during construction; any
    * nonzero value means a rebind is pending.
    */
   private long dirtyFlags = -1L;

   static {
      // Sized 20 to match the slot count passed to mapBindings; the two counts must change
      // together.
      includedLayouts = new ViewDataBinding.IncludedLayouts(20);
      includedLayouts.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{2131559152});
      viewsWithIds = new SparseIntArray();
      viewsWithIds.put(2131362712, 2);
      viewsWithIds.put(2131362233, 3);
      viewsWithIds.put(2131362510, 4);
      viewsWithIds.put(2131362714, 5);
      viewsWithIds.put(2131362709, 6);
      viewsWithIds.put(2131362228, 7);
      viewsWithIds.put(2131362508, 8);
      viewsWithIds.put(2131362711, 9);
      viewsWithIds.put(2131362718, 10);
      viewsWithIds.put(2131362239, 11);
      viewsWithIds.put(2131362513, 12);
      viewsWithIds.put(2131362719, 13);
      viewsWithIds.put(2131362701, 14);
      viewsWithIds.put(2131362225, 15);
      viewsWithIds.put(2131362506, 16);
      viewsWithIds.put(2131362702, 17);
      viewsWithIds.put(2131362717, 18);
      viewsWithIds.put(2131362238, 19);
   }

   public BuoyDetailBinding(DataBindingComponent bindingComponent, View root) {
      // mapBindings fills slot 0 with the root, slot 1 with the toolbar binding and slots 2 to 19
      // from viewsWithIds. The array must exist before the base constructor runs, which is why the
      // constructors are chained.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includedLayouts, viewsWithIds));
   }

   private BuoyDetailBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
      // The base receives slots 15, 7, 3, 19, 11, 1, 17, 9, 5 and 13 in that order; each cast must
      // match the view in the layout, or construction throws ClassCastException.
      super(bindingComponent, root, (RelativeLayout)views[15], (RelativeLayout)views[7], (RelativeLayout)views[3], (View)views[19], (RelativeLayout)views[11], (TitleBarBinding)views[1], (TextView)views[17], (TextView)views[9], (TextView)views[5], (TextView)views[13]);
      // Registers the toolbar as a child binding, so it is rebound and scheduled together with
      // this one.
      this.setContainedBinding(this.toolbar);
      ((LinearLayout)views[0]).setTag((Object)null);
      // Stores this binding on the root view so it can be looked up from that view later.
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   protected final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }

      // The layout has no expressions of its own, so a rebind only drives the included toolbar.
      ViewDataBinding.executeBindingsOn(this.toolbar);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      // Pending work in the toolbar counts as pending here, even when this binding's own flags are
      // clear.
      if (this.toolbar.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // The value 2 marks a full invalidation; executeBindings clears it without testing
         // individual bits.
         this.dirtyFlags = 2L;
      }

      this.toolbar.o();
      // Schedules executeBindings rather than running it immediately.
      this.requestRebind();
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner owner) {
      super.setLifecycleOwner(owner);
      this.toolbar.setLifecycleOwner(owner);
   }
}
