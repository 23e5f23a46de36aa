/*
 * Abstract binding for a list item that exposes a divider view and primary, secondary and tertiary
 * labels, with no observable local fields; inflate creates a bound instance from the list item
 * layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {
    public final View divider;
    public final TextView primaryLabel;
    public final TextView secondaryLabel;
    public final TextView tertiaryLabel;

    protected ListItemBinding(DataBindingComponent bindingComponent, View root, View divider, TextView primaryLabel, TextView secondaryLabel, TextView tertiaryLabel) {
        super(bindingComponent, root, 0);
        this.divider = divider;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.tertiaryLabel = tertiaryLabel;
    }

    /**
     * Inflated with attachToRoot false, so root only supplies layout parameters and the caller
     * must attach the returned view itself.
     */
    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup root) {
        return (ListItemBinding) ViewDataBinding.inflateInternal(inflater, 2131559113, root, false, DataBindingUtil.getDefaultComponent());
    }
}
