/*
 * Base binding that keeps one title text view as a final field and reserves no observed field
 * slots.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {

    public final android.widget.TextView titleText;

    public SingleTextBinding(DataBindingComponent bindingComponent, View root, TextView titleText) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
    }
}
