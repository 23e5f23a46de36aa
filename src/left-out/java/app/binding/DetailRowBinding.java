/*
 * Binds a row of seven text views that has no binding variables: each rebind pass gives null to
 * TextBinder.setText for all seven. All eight slots, the root plus the seven texts, come from
 * binding tags, so no id map is passed. setVariable and onFieldChange both return false, so only
 * invalidateAll, which the constructor calls, starts a pass.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBinder;

public final class DetailRowBinding extends DetailRowBaseBinding {
    private long dirtyFlags = -1L;

    public DetailRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    private DetailRowBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Casts by slot in the base constructor's order: slot 5 first, then 1, 4, 2, 7, 6, root
        // slot 0 and slot 3.
        super(bindingComponent, root, (TextView) views[5], (TextView) views[1], (TextView) views[4], (TextView) views[2], (TextView) views[7], (TextView) views[6], (ConstraintLayout) views[0], (TextView) views[3]);
        this.fifthText.setTag(null);
        this.firstText.setTag(null);
        this.fourthText.setTag(null);
        this.secondText.setTag(null);
        this.seventhText.setTag(null);
        this.sixthText.setTag(null);
        this.rootLayout.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only invalidateAll sets a bit (value 2), so this branch runs on the first pass and after
        // each later full invalidation.
        long maskFlags = j & 3;
        if (maskFlags != 0) {
            TextBinder.setText(this.fifthText, null);
            TextBinder.setText(this.firstText, null);
            TextBinder.setText(this.fourthText, null);
            TextBinder.setText(this.secondText, null);
            TextBinder.setText(this.seventhText, null);
            TextBinder.setText(this.sixthText, null);
            TextBinder.setText(this.thirdText, null);
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout handles no variable ids, so every call reports the id as unknown.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
