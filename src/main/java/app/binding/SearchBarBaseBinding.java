/*
 * Base binding holding an action view, a clear button and two text inputs, all assigned once in
 * the constructor. It passes a zero field count, so ViewDataBinding watches no observable fields
 * for it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.quavivik.solromex.widgets.ActionView;

public abstract class SearchBarBaseBinding extends ViewDataBinding {
    public final ActionView actionView;
    public final ImageButton clearButton;
    public final TextInputEditText primaryInput;
    public final TextInputEditText secondaryInput;

    protected SearchBarBaseBinding(DataBindingComponent _bindingComponent, View _root, ActionView actionView, ImageButton clearButton, TextInputEditText primaryInput, TextInputEditText secondaryInput) {
        super(_bindingComponent, _root, 0);
        this.actionView = actionView;
        this.clearButton = clearButton;
        this.primaryInput = primaryInput;
        this.secondaryInput = secondaryInput;
    }
}
