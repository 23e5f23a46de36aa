/*
 * Abstract binding for a two-text row, a title and a value. It exposes both TextViews and holds
 * the MapDetails item that a subclass renders into them when setItem is called.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import app.map2.MapDetails;

public abstract class TextPairBinding extends ViewDataBinding {
    /// Binding Inflation Method (@View)
    public static TextPairBinding inflate(final View view) {
        // Binds an already inflated view against a fixed layout resource id and casts the result.
        // A view whose binding has another type fails the cast.
        return (TextPairBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131559117);
    }

    /// Binding Variables
    public abstract void setItem(final MapDetails item);

    /// All Binding Fields
    public final TextView titleText;
    public final TextView valueText;
    protected MapDetails item;

    /// Binding Constructor
    protected TextPairBinding(final DataBindingComponent bindingComponent, final View view, final TextView titleText, final TextView valueText) {
        // Declares no observable local fields to ViewDataBinding.
        super(bindingComponent, view, 0);

        this.titleText = titleText;
        this.valueText = valueText;
    }
}
