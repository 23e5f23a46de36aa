/*
 * Binds a title bar layout with a single text variable that ends up in the title view. setText
 * records the string, sets bit 0x1 and schedules a rebind. executeBindings then writes the string
 * through TextBinder when that bit or the full-rebind bit 0x2 is present.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavivik.solromex.R;

public final class HeaderTitleBinding extends TitleBarBinding {

    private static final SparseIntArray viewIds;
    private long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        // Slot 2 of the three-slot array receives the back arrow by id; the root container fills
        // slot 0 and the title slot 1.
        viewIds.put(R.id.backArrow, 2);
    }

    public HeaderTitleBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
    }

    private HeaderTitleBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ImageButton) bindings[2], (ConstraintLayout) bindings[0],
                (TextView) bindings[1]);
        this.container.setTag(null);
        this.title.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String text = this.text;

        // The mask 0x3 joins the text bit and the full-rebind bit: after setText the flags hold
        // 0x1, 0x1 & 0x3 = 0x1, and the title is written.
        if ((dirtyFlags & 0x3L) != 0) {
            app.ui.text.TextBinder.setText(this.title, text);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): full rebind
        flag mapping end*/

    @Override
    public final void setText(String text) {
        // Storing the field before marking it dirty ensures the scheduled pass sees this string.
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }
}
