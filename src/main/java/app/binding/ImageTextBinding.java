/*
 * Abstract binding that exposes an icon view, a title and a subtitle for one layout. It declares
 * no variables, and a concrete subclass supplies the views it has mapped.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

public abstract class ImageTextBinding extends ViewDataBinding {
    /// Binding Inflation Method (@View)
    public static ImageTextBinding inflate(final View view) {
        // Binds an already inflated view against a fixed layout resource id and casts the result
        // to this type; a binding of another type fails the cast.
        return (ImageTextBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131559118);
    }

    /// All Binding Fields
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView subtitleText;

    /// Binding Constructor
    protected ImageTextBinding(final DataBindingComponent bindingComponent, final View view, final ImageView iconView, final TextView titleText, final TextView subtitleText) {
        // Declares no observable local fields to ViewDataBinding.
        super(bindingComponent, view, 0);

        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
