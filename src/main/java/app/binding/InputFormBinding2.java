/*
 * Binding for a form with two text inputs and several actions, with no data variables. The
 * constructor maps eleven slots, clears the binding tags on the two inputs and the root, and
 * schedules one full bind. That bind runs when bit 0x1 is set and gives each input a hint read
 * from string resources with an asterisk appended. Only invalidateAll sets bit 0x1, so the hints
 * are rebuilt only on full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.quavivik.solromex.R;
import com.quavivik.solromex.widgets.ActionView;

public final class InputFormBinding2 extends EditFormBinding {
    private static final SparseIntArray viewIds = new SparseIntArray();

    private long dirtyFlags = -1;

    static {
        // Slots 3 to 10 are found by id. Slots 1 and 2 (the inputs) and slot 0 (the root) are the
        // tagged views whose tags are cleared below.
        viewIds.put(R.id.third_action, 3);
        viewIds.put(R.id.layout_username, 4);
        viewIds.put(R.id.layout_password, 5);
        viewIds.put(R.id.password_action, 6);
        viewIds.put(R.id.username_action, 7);
        viewIds.put(R.id.submit_action, 8);
        viewIds.put(R.id.title_label, 9);
        viewIds.put(R.id.remove_action, 10);
    }

    public InputFormBinding2(DataBindingComponent bindingComponent, View view) {
        // Eleven slots: 0 is the root, 1 the second input, 2 the first input, and 3 to 10 the
        // views listed above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, viewIds));
    }

    private InputFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (TextView) bindings[10],
                (ActionView) bindings[6],
                (TextView) bindings[9],
                (ActionView) bindings[7],
                (TextView) bindings[8],
                (EditText) bindings[2],
                (EditText) bindings[1],
                (ActionView) bindings[3]);
        TextInputLayout passwordLayout = (TextInputLayout) bindings[5];
        TextInputLayout usernameLayout = (TextInputLayout) bindings[4];
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Reset to 0x1 rather than ORed, because it is the only bit this binding uses.
                dirtyFlags = 0x1L;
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
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each pass reads the base string again, so repeated invalidateAll calls never stack
        // asterisks and the hint stays the base text plus one "*".
        if ((dirtyFlags & 0x1L) != 0) {
            // Required fields are marked with a trailing asterisk
            this.firstInput.setHint(firstInput.getResources().getString(2132017409) + "*");
            this.secondInput.setHint(secondInput.getResources().getString(2132017482) + "*");
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
