package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

/**
 * Nine final views, set once in the constructor.
 */
public abstract class MainScreenBinding2 extends ViewDataBinding {

    public final ImageButton menuButton;
    public final LinearLayout contentRow;
    public final LinearLayout headerRow;
    public final LinearLayout footerRow;
    public final Toolbar toolbar;
    public final CardView cardView;
    public final RecyclerView itemList;
    public final ConstraintLayout rootLayout;
    public final TabLayout tabs;

    protected MainScreenBinding2(DataBindingComponent bindingComponent, View root, ImageButton menuButton, LinearLayout contentRow, LinearLayout headerRow, LinearLayout footerRow, Toolbar toolbar, CardView cardView, RecyclerView itemList, ConstraintLayout rootLayout, TabLayout tabs) {
        // The 1 reserves one observed-field slot, unlike the parents that pass 0.
        super(bindingComponent, root, 1);
        this.menuButton = menuButton;
        this.contentRow = contentRow;
        this.headerRow = headerRow;
        this.footerRow = footerRow;
        this.toolbar = toolbar;
        this.cardView = cardView;
        this.itemList = itemList;
        this.rootLayout = rootLayout;
        this.tabs = tabs;
    }
}
