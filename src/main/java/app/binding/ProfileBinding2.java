/*
 * Abstract data-binding holder for a profile form: four text inputs, three labels, three
 * ActionView actions and an included toolbar binding. A concrete subclass passes in the mapped
 * views and the nested toolbar binding, and this base keeps them as final fields and declares no
 * variables.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavivik.solromex.widgets.ActionView;

public abstract class ProfileBinding2 extends ViewDataBinding {
    public final ActionView actionButton;
    public final ActionView firstAction;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final EditText firstInput;
    public final EditText secondInput;
    public final EditText thirdInput;
    public final EditText fourthInput;
    /**
     * Nested binding of an included toolbar layout, through which that layout's own views are
     * reached.
     */
    public final briridex.nextstack.com.briridex.databinding.LayoutToolbarBinding toolbar;
    public final ActionView secondAction;

    protected ProfileBinding2(DataBindingComponent bindingComponent, View root, ActionView actionButton, ActionView firstAction, TextView firstLabel, TextView secondLabel, TextView thirdLabel, EditText firstInput, EditText secondInput, EditText thirdInput, EditText fourthInput, briridex.nextstack.com.briridex.databinding.LayoutToolbarBinding toolbar, ActionView secondAction) {
        // Passes 1 as the observed local field count, unlike the other bases here, which pass 0.
        super(bindingComponent, root, 1);
        this.actionButton = actionButton;
        this.firstAction = firstAction;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.toolbar = toolbar;
        this.secondAction = secondAction;
    }
}
