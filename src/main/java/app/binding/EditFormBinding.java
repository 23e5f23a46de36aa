/*
 * Abstract data-binding holder for a form with three labels, three ActionView actions and two text
 * inputs. A concrete subclass maps the layout's views into these final fields through the
 * constructor and supplies the binding logic.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavivik.solromex.widgets.ActionView;

public abstract class EditFormBinding extends ViewDataBinding {
    public final TextView titleLabel;
    public final ActionView firstAction;
    public final TextView secondLabel;
    public final ActionView secondAction;
    public final TextView thirdLabel;
    public final EditText firstInput;
    public final EditText secondInput;
    public final ActionView thirdAction;

    protected EditFormBinding(DataBindingComponent bindingComponent, View root, TextView titleLabel, ActionView firstAction, TextView secondLabel, ActionView secondAction, TextView thirdLabel, EditText firstInput, EditText secondInput, ActionView thirdAction) {
        // Passes zero observed local fields, so nothing in this base is watched for changes.
        super(bindingComponent, root, 0);
        this.titleLabel = titleLabel;
        this.firstAction = firstAction;
        this.secondLabel = secondLabel;
        this.secondAction = secondAction;
        this.thirdLabel = thirdLabel;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdAction = thirdAction;
    }
}
