/*
 * Abstract binding that holds the views of a screen with a header, action buttons, six rows, an
 * included search card and a RecyclerView, plus a nullable expanded flag. Subclasses map these
 * views from the layout, pass them to the constructor, and implement setExpanded to show or hide
 * parts of the screen when they rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabRecyclerBinding extends ViewDataBinding {
    /// Binding Variables
    public abstract void setExpanded(final Boolean expanded);

    /// All Binding Fields
    public final TextView titleText;
    public final ImageButton closeButton;
    public final FloatingActionButton addButton;
    public final FloatingActionButton sortButton;
    public final ImageButton moreButton;
    public final ConstraintLayout headerLayout;
    public final View divider;
    public final LinearLayout actionsLayout;
    public final ConstraintLayout bodyLayout;
    public final CardView cardView;
    public final Group groupSection;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;
    public final LinearLayout rowFour;
    public final LinearLayout rowFive;
    public final LinearLayout rowSix;
    /**
     * This is the binding of an included layout, not a view. Subclasses must execute it,
     * invalidate it and give it the lifecycle owner themselves, as SearchFabBinding does.
     */
    public final SearchCardBinding searchBinding;
    public final TextView emptyText;
    public final RecyclerView listView;
    /**
     * May be null; SearchFabBinding treats null as collapsed.
     */
    protected Boolean expanded;

    /// Binding Constructor
    protected FabRecyclerBinding(final DataBindingComponent bindingComponent, final View view, final TextView titleText, final ImageButton closeButton, final FloatingActionButton addButton, final FloatingActionButton sortButton, final ImageButton moreButton, final ConstraintLayout headerLayout, final View divider, final LinearLayout actionsLayout, final ConstraintLayout bodyLayout, final CardView cardView, final Group groupSection, final LinearLayout rowOne, final LinearLayout rowTwo, final LinearLayout rowThree, final LinearLayout rowFour, final LinearLayout rowFive, final LinearLayout rowSix, final SearchCardBinding searchBinding, final TextView emptyText, final RecyclerView listView) {
        // Declares one observable local field slot to ViewDataBinding.
        super(bindingComponent, view, 1);

        this.titleText = titleText;
        this.closeButton = closeButton;
        this.addButton = addButton;
        this.sortButton = sortButton;
        this.moreButton = moreButton;
        this.headerLayout = headerLayout;
        this.divider = divider;
        this.actionsLayout = actionsLayout;
        this.bodyLayout = bodyLayout;
        this.cardView = cardView;
        this.groupSection = groupSection;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.searchBinding = searchBinding;
        this.emptyText = emptyText;
        this.listView = listView;
    }
}
