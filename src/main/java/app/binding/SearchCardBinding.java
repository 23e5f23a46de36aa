/*
 * Abstract base that stores a close ImageButton, a CardView and an EditText search input in public
 * final fields. It registers no observed fields; subclasses pass the views in the order close
 * button, card, input.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SearchCardBinding extends ViewDataBinding {
   public final CardView cardView;
   public final ImageButton closeButton;
   public final EditText searchInput;

   protected SearchCardBinding(DataBindingComponent bindingComponent, View root, ImageButton closeButton, CardView cardView, EditText searchInput) {
      super(bindingComponent, root, 0);
      this.closeButton = closeButton;
      this.cardView = cardView;
      this.searchInput = searchInput;
   }
}
