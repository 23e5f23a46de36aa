/*
 * Base binding for a screen with a tab strip, a list, three empty-state containers, a menu button
 * and an included search card. It holds the views a subclass maps, so callers can reach them as
 * final fields. Unlike the other base classes that pass 0, it passes 1 to ViewDataBinding as its
 * local field count.
 */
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

public abstract class MainScreenBinding2 extends ViewDataBinding {

    public final ImageButton menuButton;
    public final LinearLayout containerEmptyView;
    public final LinearLayout containerNoFavorites;
    public final LinearLayout containerNoResult;
    /**
     * Holds the binding of the included search card, not a plain view, so its own views are
     * reached through it.
     */
    public final SearchCardBinding toolbar;
    public final CardView favoriteProgressBar;
    public final RecyclerView itemList;
    public final ConstraintLayout rootLayout;
    public final TabLayout tabs;

    protected MainScreenBinding2(DataBindingComponent bindingComponent, View root, ImageButton menuButton, LinearLayout containerEmptyView, LinearLayout containerNoFavorites, LinearLayout containerNoResult, SearchCardBinding toolbar, CardView favoriteProgressBar, RecyclerView itemList, ConstraintLayout rootLayout, TabLayout tabs) {
        // A local field count of 1 reserves one observed field slot for a subclass to use.
        super(bindingComponent, root, 1);
        this.menuButton = menuButton;
        this.containerEmptyView = containerEmptyView;
        this.containerNoFavorites = containerNoFavorites;
        this.containerNoResult = containerNoResult;
        this.toolbar = toolbar;
        this.favoriteProgressBar = favoriteProgressBar;
        this.itemList = itemList;
        this.rootLayout = rootLayout;
        this.tabs = tabs;
    }
}
