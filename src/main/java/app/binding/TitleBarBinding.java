/*
 * Holds a title bar's back button, container and title, plus the text a subclass shows in the
 * title.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBarBinding extends ViewDataBinding {

    public final ImageButton button;
    public final ConstraintLayout container;
    public final TextView title;
    protected String text;

    protected TitleBarBinding(DataBindingComponent bindingComponent, View view, ImageButton button, ConstraintLayout container, TextView title) {
        super(bindingComponent, view, 0);
        this.button = button;
        this.container = container;
        this.title = title;
    }

    /**
     * Implementations store the text in the field above, mark it dirty and schedule a rebind that
     * writes it to the title.
     */
    public abstract void setText(String text);
}
