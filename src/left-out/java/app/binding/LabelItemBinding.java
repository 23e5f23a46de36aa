/*
 * Fills an ItemBinding row from a DisplayItem. setItem stores the item, sets dirty bit 0x1 and
 * requests a rebind, and invalidateAll sets bit 0x2. executeBindings takes and clears the bits
 * under the instance lock. When either bit is set, it passes the item's active flag to the icon
 * and the title and subtitle text to their views. The title view is made GONE when the item has no
 * title.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavivik.solromex.R;

import imagestate.ImageStateBinder;
import listitem.DisplayItem;
import textbinding.TextBinder;

public final class LabelItemBinding extends ItemBinding {
    private static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Starts as -1 so every bit reads as pending until the constructor's invalidateAll replaces it
     * with 0x2.
     */
    private long dirtyFlags = -1;

    static {
        viewIds.put(R.id.status_icon, 4);
    }

    public LabelItemBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills five slots: 0 is the root ConstraintLayout, 1 the subtitle, 2 the
        // title, 3 the icon, and 4 the status icon found by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIds));
    }

    private LabelItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ImageView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[1]);
        AppCompatImageView statusIcon = (AppCompatImageView) bindings[4];
        this.icon.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, because bit 0x2 alone already passes the 0x3 mask in
                // executeBindings, so a pending 0x1 is covered.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(DisplayItem Item) {
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        // The item field is written before this call, so the scheduled pass reads the new item.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen in one locked step, so a setItem that arrives afterwards
            // sets its bit again and schedules its own rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DisplayItem item = this.item;
        String subtitle = null;
        String title = null;
        boolean active = false;
        int titleVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves the title and subtitle null and active false, which also hides
            // the title.
            if (item != null) {
                subtitle = item.getSubtitle();
                title = item.getTitle();
                active = item.isActive();
            }
            // 8 is View.GONE and 0 is View.VISIBLE. Example: title "Home" gives visibility 0, and
            // a null title gives 8.
            boolean hasTitle = title != null;
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasTitle) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // The title row is hidden when there is no title
            titleVisibility = hasTitle ? 0 : 8;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageStateBinder.setActive(this.icon, active);
            TextBinder.setText(this.title, title);
            this.title.setVisibility(titleVisibility);
            TextBinder.setText(this.subtitle, subtitle);
        }
    }
}
