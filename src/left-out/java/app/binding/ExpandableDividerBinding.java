/*
 * Binds a divider row whose seven column texts show or hide with a single nullable expanded flag.
 * setExpanded and invalidateAll only set bits in dirtyFlags and ask for a rebind. executeBindings
 * later reads those bits under the object lock, clears them, and applies one visibility value to
 * every column. The constructor maps the view tree once, hands the views to ExpandableBaseBinding,
 * and then forces a first full pass through invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ExpandableDividerBinding extends ExpandableBaseBinding {
    /// Binding Variables
    @Override
    public final void setExpanded(final Boolean expanded) {
        // Stores the value and then sets bit 0x1 under the lock. The next executeBindings
        // recomputes the column visibility; requestRebind schedules that pass instead of running
        // it at once.
        super.expanded = expanded;
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        this.a();
        this.requestRebind();
    }

    /// All Binding Fields
    private static final SparseIntArray viewIds;
    /**
     * Bit 0x1 means expanded changed and bit 0x2 means a full invalidate. The starting value of -1
     * sets every bit, so the binding reports pending work until the constructor's invalidateAll
     * replaces it with 2.
     */
    private long dirtyFlags = -1;

    static {
        // Maps view ids to slots 8 to 33 of the bindings array. The lower slots, the root and the
        // column texts, are filled from tagged views instead of ids.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.detailTableDriversIconLayout, 8);
        viewIds.put(R.id.linep2, 9);
        viewIds.put(R.id.linep4, 10);
        viewIds.put(R.id.leftMarginDivider12, 11);
        viewIds.put(R.id.linep3, 12);
        viewIds.put(R.id.leftMarginDivider11, 13);
        viewIds.put(R.id.linep2bot, 14);
        viewIds.put(R.id.leftMarginDivider10, 15);
        viewIds.put(R.id.space, 16);
        viewIds.put(R.id.leftMarginDivider9, 17);
        viewIds.put(R.id.linep4bot, 18);
        viewIds.put(R.id.leftMarginDivider8, 19);
        viewIds.put(R.id.linep3bot, 20);
        viewIds.put(R.id.leftMarginDivider2, 21);
        viewIds.put(R.id.linep1bot, 22);
        viewIds.put(R.id.expandableConstructors, 23);
        viewIds.put(R.id.detailSubtitle5Title, 24);
        viewIds.put(R.id.detailCarDescriptionText, 25);
        viewIds.put(R.id.detailSubtitle4Text, 26);
        viewIds.put(R.id.detailSubtitle4Title, 27);
        viewIds.put(R.id.detailSubtitle2Text, 28);
        viewIds.put(R.id.detailSubtitle2Title, 29);
        viewIds.put(R.id.detailConstructorIcon, 30);
        viewIds.put(R.id.leftMarginDivider, 31);
        viewIds.put(R.id.detailMonthlyHeaderLayout, 32);
        viewIds.put(R.id.linep5, 33);
    }

    public ExpandableDividerBinding(final DataBindingComponent bindingComponent, final View view) {
        // mapBindings walks the view tree once into a 34-slot array, one slot per mapped view. The
        // private constructor then casts each slot by its index.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 34, (ViewDataBinding.IncludedLayouts) null, ExpandableDividerBinding.viewIds));
    }

    // The views are mapped once and handed to the constructor that binds them
    private ExpandableDividerBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(
            bindingComponent, view,

            (ConstraintLayout) bindings[0],
            (ExpandableLayout) bindings[23],
            (TextView) bindings[1],
            (TextView) bindings[29],
            (TextView) bindings[28],
            (TextView) bindings[27],
            (TextView) bindings[26],
            (TextView) bindings[25],
            (TextView) bindings[30],
            (FrameLayout) bindings[16],
            (TextView) bindings[4],
            (TextView) bindings[3],
            (TextView) bindings[7],
            (TextView) bindings[6],
            (TextView) bindings[2],
            (TextView) bindings[5]
        );

        // Once the root and the seven column texts have been captured, their layout tags are
        // cleared.
        super.rootLayout.setTag(null);
        super.columnOneText.setTag(null);
        super.columnFourText.setTag(null);
        super.columnThreeText.setTag(null);
        super.columnSevenText.setTag(null);
        super.columnSixText.setTag(null);
        super.columnTwoText.setTag(null);
        super.columnFiveText.setTag(null);

        // Registers this binding on the root view; the invalidateAll that follows makes the first
        // pass set every column's visibility.
        this.setRootTag(view);
        this.invalidateAll();
    }

    /// Binding Lifecycle - Core Functions
    @Override
    protected final void executeBindings() {
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // therefore sets a fresh bit and triggers another pass, and its change is not lost.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        java.lang.Boolean expanded = super.expanded;
        int headerBootstrapVisibility = 0;

        // Either bit 0x1 (expanded changed) or bit 0x2 (invalidate) requires the visibility to be
        // recomputed.
        long arrow = dirtyFlags & 0x3L;
        if (arrow != 0L) {
            boolean isExpanded = false;
            // A null Boolean is treated as collapsed.
            if (expanded != null) {
                isExpanded = (boolean) expanded;
            }
            if (arrow != 0L) {
                dirtyFlags |= (isExpanded ? 0x8L : 0x4L);
            }
            // Expanded gives 0 (VISIBLE) and collapsed gives 4 (INVISIBLE), so hidden columns keep
            // their layout space. For example, setExpanded(false) after the first bind yields 4
            // for all seven texts.
            headerBootstrapVisibility = (isExpanded ? 0 : 4);
        }

        if ((dirtyFlags & 0x3L) != 0L) {
            super.columnOneText.setVisibility(headerBootstrapVisibility);
            super.columnFourText.setVisibility(headerBootstrapVisibility);
            super.columnThreeText.setVisibility(headerBootstrapVisibility);
            super.columnSevenText.setVisibility(headerBootstrapVisibility);
            super.columnSixText.setVisibility(headerBootstrapVisibility);
            super.columnTwoText.setVisibility(headerBootstrapVisibility);
            super.columnFiveText.setVisibility(headerBootstrapVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, and there is no child binding to ask.
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 2 instead of OR-ing discards earlier bits. That is enough, because bit 0x2
            // alone passes the 0x3 mask and rebinds everything.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }
}
