/*
 * Renders a MapDetails item into the title and value TextViews of TextPairBinding. setItem stores
 * the item and sets a dirty bit, and invalidateAll sets another. Either bit makes executeBindings
 * read the item's title and value and write both texts through TextBinder, with a colon added
 * after the title.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBinder;
import app.map2.MapDetails;

public final class TextPairContentBinding extends TextPairBinding {
    /**
     * Bit 0x1 means a new item and bit 0x2 a full invalidate. The value -1 keeps the binding
     * pending until the constructor resets it to 2.
     */
    private long dirtyFlags = -1;

    /// Binding Constructor
    public TextPairContentBinding(final DataBindingComponent bindingComponent, final View view) {
        // Uses no id map and no includes: the three slots are the root and the two texts, all
        // found by tag.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    // The views are mapped once and handed to the constructor that binds them
    private TextPairContentBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(
            bindingComponent, view,

            (TextView) bindings[1],
            (TextView) bindings[2]
        );

        super.titleText.setTag(null);
        super.valueText.setTag(null);

        ((ConstraintLayout) bindings[0]).setTag(null);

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
        MapDetails item = super.item;

        String itemTitle = null;
        String itemValue = null;
        // Either bit rebinds both texts together.
        long valueText = dirtyFlags & 0x3L;
        if (valueText != 0L) {
            // With a null item both strings stay null until the suffix step.
            if (item != null) {
                itemValue = item.getValue();
                itemTitle = item.getTitle();
            }
            // Adds a colon after the title, so a title of Wind is shown as Wind:.
            itemTitle = itemTitle + ":";
        }

        if (valueText != 0L) {
            TextBinder.setText(super.titleText, itemTitle);

            TextBinder.setText(super.valueText, itemValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final void setItem(final MapDetails item) {
        super.item = item;
        synchronized (this) {
            // Bit 0x1 alone passes the 0x3 mask, so a new item rebinds both texts on the next
            // pass.
            this.dirtyFlags |= 0x1;
        }
        this.a();
        this.requestRebind();
    }
}
