/*
 * Base binding type for a layout with an action view, a divider, a text input and an included
 * title bar binding. Each of these is held as a public final field for subclasses and callers.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.quavivik.solromex.widgets.ActionView;

public abstract class ActionInputBinding extends ViewDataBinding {

    @NonNull
    public final ActionView actionView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextInputEditText inputEditText;
    @NonNull
    public final app.binding.TitleBarBinding headerBinding;

    protected ActionInputBinding(DataBindingComponent _bindingComponent, View root, ActionView actionView, View dividerView, TextInputEditText inputEditText, app.binding.TitleBarBinding headerBinding) {
        // The 1 is the local field count, the number of observable fields this binding can track.
        super(_bindingComponent, root, 1);
        this.actionView = actionView;
        this.dividerView = dividerView;
        this.inputEditText = inputEditText;
        this.headerBinding = headerBinding;
    }
}
