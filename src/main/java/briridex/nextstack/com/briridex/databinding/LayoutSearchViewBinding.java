package briridex.nextstack.com.briridex.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import app.binding.SearchCardBinding;

/**
 * The layout_search_view binding under the names the map screen reads: the card, its input and its
 * clear button are the views SearchCardBinding holds.
 */
public abstract class LayoutSearchViewBinding extends SearchCardBinding {
  public final CardView containerSearch;

  public final EditText inputSearch;

  public final ImageButton actionClearSearch;

  protected LayoutSearchViewBinding(DataBindingComponent bindingComponent, View root,
      ImageButton closeButton, CardView cardView, EditText searchInput) {
    super(bindingComponent, root, closeButton, cardView, searchInput);
    this.containerSearch = cardView;
    this.inputSearch = searchInput;
    this.actionClearSearch = closeButton;
  }
}
