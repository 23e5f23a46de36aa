/*
 * Base binding that exposes an image button and its ConstraintLayout container to subclasses and
 * callers; it passes a zero field count, so no observable fields are watched.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonLayoutBaseBinding extends ViewDataBinding {
    public final ImageButton button;
    public final ConstraintLayout container;

    protected ButtonLayoutBaseBinding(final DataBindingComponent bindingComponent, final View view, final ImageButton button, final ConstraintLayout container) {
        super(bindingComponent, view, 0);
        this.button = button;
        this.container = container;
    }
}
