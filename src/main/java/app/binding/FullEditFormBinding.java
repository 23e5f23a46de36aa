/*
 * Binds a ConstraintLayout form with an included toolbar and fills EditFormBinding3's fields from
 * a ten-slot view array. Slot 0 is the root and slot 4 receives the toolbar binding through the
 * include table. Slots 5 to 9 come from view ids, and mapBindings finds slots 1 to 3 through
 * layout tags. The only bound values are the hints of the three TextInputLayouts, each set from a
 * string resource with an asterisk appended when executeBindings sees the full-invalidation bit.
 * The toolbar binding is invalidated, executed, checked for pending work and given the lifecycle
 * owner alongside this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import briridex.nextstack.com.briridex.R;

public final class FullEditFormBinding extends EditFormBinding3 {
   private static final ViewDataBinding.IncludedLayouts includedLayouts;
   // View ids of the layout and their slots in the bound view array
   private static final SparseIntArray viewsWithIds;
   /**
    * Starts with every bit set and is reset to 2 by invalidateAll in the constructor, so the first
    * executeBindings applies the hints.
    */
   private long dirtyFlags = -1L;

   static {
      includedLayouts = new ViewDataBinding.IncludedLayouts(10);
      // Includes layout_toolbar under the root (slot 0) and places its binding in slot 4.
      includedLayouts.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{4}, new int[]{R.layout.layout_toolbar});
      viewsWithIds = new SparseIntArray();
      viewsWithIds.put(R.id.input_current_password, 5);
      viewsWithIds.put(R.id.input_new_password, 6);
      viewsWithIds.put(R.id.input_confirm_password, 7);
      viewsWithIds.put(R.id.action_change_password, 8);
      viewsWithIds.put(R.id.label_change_password, 9);
   }

   public FullEditFormBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
   }

   private FullEditFormBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
      // The three TextInputLayouts come from slots 3, 1 and 2 and the edit texts from slots 7, 5
      // and 6; each cast must match the layout's view type.
      super(bindingComponent, root, (TextView)views[8], (TextInputLayout)views[3], (TextInputLayout)views[1], (TextInputLayout)views[2], (TextInputEditText)views[7], (TextInputEditText)views[5], (TextInputEditText)views[6], (briridex.nextstack.com.briridex.databinding.LayoutToolbarBinding)views[4]);
      // These three views were located by tag, so their tags are cleared once the binding holds
      // them.
      nameLayout.setTag((Object)null);
      emailLayout.setTag((Object)null);
      passwordLayout.setTag((Object)null);
      this.setContainedBinding(toolbar);
      ((ConstraintLayout)views[0]).setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   protected final void executeBindings() {
      // The flags are copied and cleared under the lock, so the checks below work on a stable
      // snapshot.
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Required fields get their hint with a trailing asterisk
      if ((flags & 2L) != 0L) {
         // invalidateAll sets bit 2, so the hints are rebuilt on every full invalidation. For
         // example, a resource string s yields the hint s followed by *.
         TextInputLayout layout = this.nameLayout;
         StringBuilder hint = new StringBuilder();
         hint.append(this.nameLayout.getResources().getString(R.string.label_confirm_password));
         hint.append("*");
         layout.setHint(hint.toString());
         layout = this.emailLayout;
         hint = new StringBuilder();
         hint.append(this.emailLayout.getResources().getString(R.string.label_current_password));
         hint.append("*");
         layout.setHint(hint.toString());
         layout = this.passwordLayout;
         hint = new StringBuilder();
         hint.append(this.passwordLayout.getResources().getString(R.string.label_new_password));
         hint.append("*");
         layout.setHint(hint.toString());
      }

      // Runs after the hints, so the toolbar is rebound in the same pass.
      ViewDataBinding.executeBindingsOn(this.toolbar);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      // Pending work in the toolbar also counts as pending for this binding.
      if (this.toolbar.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      // Invalidating the toolbar here keeps both bindings in step before the rebind is scheduled.
      this.toolbar.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner owner) {
      super.setLifecycleOwner(owner);
      this.toolbar.setLifecycleOwner(owner);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // The layout declares no variables, so every id is rejected and the caller sees false.
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
