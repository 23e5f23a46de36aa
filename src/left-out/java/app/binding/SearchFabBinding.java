/*
 * Binds a screen made of a header, a body and an included search card, and switches between header
 * and body according to a nullable expanded flag. The setter and invalidateAll mark bits in
 * dirtyFlags. executeBindings applies opposite visibilities to the header and the body, then runs
 * the search card's own pending bindings. Invalidation, pending checks and the lifecycle owner are
 * all passed down to the included SearchCardBinding, so parent and child rebind together.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class SearchFabBinding extends FabRecyclerBinding {
    /// Binding Variables
    @Override
    public final void setExpanded(final Boolean expanded) {
        super.expanded = expanded;
        synchronized (this) {
            // Bit 0x2 marks that expanded changed. Together with the invalidate bit 0x8 it forms
            // the 0xA mask that executeBindings checks.
            this.dirtyFlags |= 0x2;
        }
        this.a();
        this.requestRebind();
    }

    /// All Binding Fields
    private static final ViewDataBinding.IncludedLayouts includeIds;
    private static final SparseIntArray viewIds;
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1 so that every bit reads as pending until the constructor's invalidateAll sets
     * it to 8.
     */
    private long dirtyFlags = -1;

    static {
        includeIds = new ViewDataBinding.IncludedLayouts(30);
        // Slot 1 of the 30-slot array contains an included layout_search_view, and that layout's
        // binding is stored in slot 4. The remaining slots listed below are found by view id.
        includeIds.setIncludes(1, new String[] {"layout_search_view"}, new int[] {4}, new int[] {R.layout.layout_search_view});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.closeButton, 3);
        viewIds.put(R.id.swipeMainLayout, 5);
        viewIds.put(R.id.resetSearchButton, 6);
        viewIds.put(R.id.settingsButton, 7);
        viewIds.put(R.id.horizontalTableRowSix, 8);
        viewIds.put(R.id.listView, 9);
        viewIds.put(R.id.detailTableCardLayout, 10);
        viewIds.put(R.id.nestedListView, 11);
        viewIds.put(R.id.independentCircularProgress, 12);
        viewIds.put(R.id.searchButton, 13);
        viewIds.put(R.id.filterLayout, 14);
        viewIds.put(R.id.rowSix, 15);
        viewIds.put(R.id.rowFive, 16);
        viewIds.put(R.id.rowFour, 17);
        viewIds.put(R.id.rowOne, 18);
        viewIds.put(R.id.rowThree, 19);
        viewIds.put(R.id.rowTwo, 20);
        viewIds.put(R.id.stationsButton, 21);
        viewIds.put(R.id.collapseLayout, 22);
        viewIds.put(R.id.addButton, 23);
        viewIds.put(R.id.expandButton, 24);
        viewIds.put(R.id.backgroundView, 25);
        viewIds.put(R.id.secondaryButton, 26);
        viewIds.put(R.id.subtitleText, 27);
        viewIds.put(R.id.titleText, 28);
        viewIds.put(R.id.swappingLayout, 29);
    }

    public SearchFabBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 30, SearchFabBinding.includeIds, SearchFabBinding.viewIds));
    }

    // The views are mapped once and handed to the constructor that binds them
    private SearchFabBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(
            bindingComponent, view,

            (TextView) bindings[13],

            (ImageButton) bindings[6],

            (FloatingActionButton) bindings[23],

            (FloatingActionButton) bindings[21],

            (ImageButton) bindings[7],

            (ConstraintLayout) bindings[2],

            (View) bindings[3],

            (LinearLayout) bindings[14],

            (ConstraintLayout) bindings[10],

            (CardView) bindings[8],

            (Group) bindings[24],

            (LinearLayout) bindings[20],

            (LinearLayout) bindings[18],

            (LinearLayout) bindings[19],

            (LinearLayout) bindings[16],

            (LinearLayout) bindings[17],

            (LinearLayout) bindings[15],

            (SearchCardBinding) bindings[4],

            (TextView) bindings[22],

            (RecyclerView) bindings[9]
        );

        ((ConstraintLayout) bindings[2]).setTag(null);
        // Registers the included search binding as a child, so its rebind requests go through this
        // binding.
        this.setContainedBinding(this.searchBinding);

        ((CoordinatorLayout) bindings[0]).setTag(null);

        // Slot 1 is kept in a private field because the base class has no field for it. It is the
        // body that shows only while expanded.
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);

        this.setRootTag(view);
        this.invalidateAll();
    }

    /// Binding Lifecycle - Core Functions
    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        java.lang.Boolean isExpanded = super.expanded;

        int subtitleVisibility = 0;
        int searchBodyVisibility = 0;
        // A change to expanded (0x2) or an invalidate (0x8) triggers the recomputation.
        long bodyDividerVisibility = dirtyFlags & 0xAL;

        if (bodyDividerVisibility != 0L) {
            boolean expandedValue = false;
            if (isExpanded != null) {
                expandedValue = (boolean) isExpanded;
            }
            if (bodyDividerVisibility != 0L) {
                dirtyFlags |= (expandedValue ? 32L : 16L);
            }
            // The body uses 0 (VISIBLE) when expanded and 8 (GONE) otherwise.
            searchBodyVisibility = (expandedValue ? 0 : 8);

            if ((dirtyFlags & 0xAL) != 0L) {
                dirtyFlags |= (expandedValue ? 64L : 128L);
            }
            // The header takes the opposite value, so exactly one of header and body shows. A null
            // expanded follows the collapsed case: header 0, body 8.
            subtitleVisibility = (expandedValue ? 8 : 0);
        }

        if ((dirtyFlags & 0xAL) != 0L) {
            super.headerLayout.setVisibility(subtitleVisibility);
            this.rootLayout.setVisibility(searchBodyVisibility);
        }

        // Runs the included card's pending pass on every call, even when no bit of this binding
        // was set, because the card tracks its changes in its own flags.
        ViewDataBinding.executeBindingsOn(this.searchBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work exists if either this binding or the included search card has unbound
        // changes.
        if (this.searchBinding.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Resets this binding to the invalidate bit alone. Invalidating the search card as
            // well makes both rebind fully in the next pass.
            this.dirtyFlags = 8;
        }

        this.searchBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        // Passes the same owner to the included binding, so its lifecycle-aware bindings follow
        // this screen's owner.
        super.searchBinding.setLifecycleOwner(lifecycleOwner);
    }
}
