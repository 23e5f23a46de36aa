/*
 * Abstract data-binding base that holds an ImageButton and a ConstraintLayout from a layout. A
 * concrete subclass's constructor does the view mapping, and the base declares no variables.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseButtonBinding extends ViewDataBinding {
    public final ImageButton imageButton;
    public final ConstraintLayout constraintLayout;

    protected BaseButtonBinding(DataBindingComponent bindingComponent, View root, ImageButton imageButton, ConstraintLayout constraintLayout) {
        super(bindingComponent, root, 0);
        this.imageButton = imageButton;
        this.constraintLayout = constraintLayout;
    }
}
