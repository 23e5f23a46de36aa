/*
 * Base binding that exposes one image button as a final field and reserves no observed field
 * slots; a subclass supplies the button from its view map.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class IconButtonBinding extends ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatImageButton iconButton;

    protected IconButtonBinding(DataBindingComponent bindingComponent, View root, AppCompatImageButton iconButton) {
        super(bindingComponent, root, 0);
        this.iconButton = iconButton;
    }
}
