/*
 * Base binding that exposes a single image button; the zero passed to ViewDataBinding means no
 * observable fields are tracked.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBaseBinding extends ViewDataBinding {
    public final ImageButton button;

    protected ButtonBaseBinding(DataBindingComponent _bindingComponent, View _root, ImageButton button) {
        super(_bindingComponent, _root, 0);
        this.button = button;
    }
}
