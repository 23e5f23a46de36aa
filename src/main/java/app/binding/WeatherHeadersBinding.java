/*
 * Builds a LinearLayout that includes the item_weather_header layout five times and manages the
 * five resulting SummaryBaseBinding children as one unit. Given only the include table,
 * mapBindings puts the root in slot 0 and the child bindings in slots 1 to 5. Each of
 * invalidateAll, executeBindings, hasPendingBindings and setLifecycleOwner handles this binding's
 * own state first and then visits the children from first to fifth. The binding has no variables
 * of its own, so its dirty flag only marks that a pass over the children is due.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public final class WeatherHeadersBinding extends LayoutBinding {
   /**
    * Six slots: the root plus five includes.
    */
   private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
   private long dirtyFlags = -1L;
   private final SummaryBaseBinding firstHeader;
   private final SummaryBaseBinding secondHeader;
   private final SummaryBaseBinding thirdHeader;
   private final SummaryBaseBinding fourthHeader;
   private final SummaryBaseBinding fifthHeader;

   static {
      // All five includes sit directly under the root (slot 0) and use the same layout resource,
      // so each child is a separate binding of the same type.
      includedLayouts.setIncludes(0, new String[]{"item_weather_header", "item_weather_header", "item_weather_header", "item_weather_header", "item_weather_header"}, new int[]{1, 2, 3, 4, 5}, new int[]{2131559142, 2131559142, 2131559142, 2131559142, 2131559142});
   }

   public WeatherHeadersBinding(DataBindingComponent bindingComponent, View root) {
      // No id table is passed, so only the root and the included bindings are located.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, null));
   }

   private WeatherHeadersBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
      // No observed fields are registered; the children are tracked through setContainedBinding
      // instead.
      super(bindingComponent, root, 0);
      SummaryBaseBinding header = (SummaryBaseBinding)views[1];
      this.firstHeader = header;
      // Registering each child ties its rebinds to this binding's.
      this.setContainedBinding(header);
      ((LinearLayout)views[0]).setTag((Object)null);
      header = (SummaryBaseBinding)views[2];
      this.secondHeader = header;
      this.setContainedBinding(header);
      header = (SummaryBaseBinding)views[3];
      this.thirdHeader = header;
      this.setContainedBinding(header);
      header = (SummaryBaseBinding)views[4];
      this.fourthHeader = header;
      this.setContainedBinding(header);
      header = (SummaryBaseBinding)views[5];
      this.fifthHeader = header;
      this.setContainedBinding(header);
      this.setRootTag(root);
      // Must run after all five children are stored, because invalidateAll dereferences each of
      // them.
      this.invalidateAll();
   }

   @Override
   protected final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }

      // Children are rebound in declaration order after this binding's own flag is cleared.
      ViewDataBinding.executeBindingsOn(this.firstHeader);
      ViewDataBinding.executeBindingsOn(this.secondHeader);
      ViewDataBinding.executeBindingsOn(this.thirdHeader);
      ViewDataBinding.executeBindingsOn(this.fourthHeader);
      ViewDataBinding.executeBindingsOn(this.fifthHeader);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      // Returns at the first child with pending work; later children are not queried.
      if (this.firstHeader.hasPendingBindings()) {
         return true;
      }

      if (this.secondHeader.hasPendingBindings()) {
         return true;
      }

      if (this.thirdHeader.hasPendingBindings()) {
         return true;
      }

      if (this.fourthHeader.hasPendingBindings()) {
         return true;
      }

      if (this.fifthHeader.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      // Each child is invalidated before this binding's rebind is requested, so that pass rebinds
      // all five.
      this.firstHeader.invalidateAll();
      this.secondHeader.invalidateAll();
      this.thirdHeader.invalidateAll();
      this.fourthHeader.invalidateAll();
      this.fifthHeader.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner owner) {
      super.setLifecycleOwner(owner);
      // Each child receives the same owner as this binding.
      this.firstHeader.setLifecycleOwner(owner);
      this.secondHeader.setLifecycleOwner(owner);
      this.thirdHeader.setLifecycleOwner(owner);
      this.fourthHeader.setLifecycleOwner(owner);
      this.fifthHeader.setLifecycleOwner(owner);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // No variables are declared, so every id is refused.
      return false;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
