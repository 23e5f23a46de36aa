package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for an icon with a title and subtitle. It declares no variables, so subclasses only hold
 * views.
 */
public abstract class ImageTextBinding extends ViewDataBinding {
    /// Binding Inflation Method (@View)
    public static ImageTextBinding inflate(final View view) {
        int defaultComponent = androidx.databinding.e_2.b;
        // The result is cast to this type, so the view must come from the matching layout. Any
        // other binding type throws ClassCastException.
        return (ImageTextBinding) ViewDataBinding.g(2131559118, view);
    }

    /// All Binding Fields
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView subtitleText;

    /// Binding Constructor
    protected ImageTextBinding(final DataBindingComponent bindingComponent, final View view, final ImageView iconView, final TextView titleText, final TextView subtitleText) {
        super(bindingComponent, view, 0);

        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
