/*
 * Abstract binding that exposes only a close ImageButton and tracks no observable local fields, as
 * the 0 passed to ViewDataBinding shows.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding extends ViewDataBinding {
    public final ImageButton closeButton;

    protected ButtonBinding(DataBindingComponent bindingComponent, View root, ImageButton closeButton) {
        super(bindingComponent, root, 0);
        this.closeButton = closeButton;
    }
}
