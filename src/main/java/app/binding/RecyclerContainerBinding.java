/*
 * Abstract base holding a FrameLayout container and a RecyclerView in public final fields; it
 * registers no observed fields, and a subclass supplies the views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerContainerBinding extends ViewDataBinding {
   public final FrameLayout container;
   public final RecyclerView recyclerView;

   protected RecyclerContainerBinding(DataBindingComponent bindingComponent, View root, FrameLayout container, RecyclerView recyclerView) {
      super(bindingComponent, root, 0);
      this.container = container;
      this.recyclerView = recyclerView;
   }
}
