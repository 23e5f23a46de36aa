/*
 * Binds a title bar layout whose one variable, the title text, is shown in the title view. setText
 * stores the string and sets a dirty bit, and the pass that requestRebind schedules then runs
 * executeBindings. That method pushes the text through TextBinder only when the text bit or the
 * full-rebind bit is set.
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

public final class HeaderSubtitleBinding extends TitleBarBinding {

    private static final SparseIntArray viewIds;
    private long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        // Only the back arrow is found by id, into slot 2 of the three-slot array; slot 0 is the
        // root container and slot 1 the title.
        viewIds.put(R.id.backArrow, 2);
    }

    public HeaderSubtitleBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
    }

    private HeaderSubtitleBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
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

        // 0x3 covers the text bit and the full-rebind bit, so the title is rewritten after setText
        // or invalidateAll and skipped otherwise.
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
        // The field is written before the bit is set, so the scheduled pass reads the new string.
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }
}
