/*
 * Abstract data-binding base for a list row that shows a DisplayItem through an icon, a title and
 * a subtitle. Subclasses implement setItem and the rebinding, and the static bind attaches an
 * existing row view through the default binding component.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import listitem.DisplayItem;

public abstract class ItemBinding extends ViewDataBinding {
    /**
     * Last item passed to setItem, which a subclass reads during its binding pass.
     */
    protected DisplayItem item;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;

    protected ItemBinding(DataBindingComponent bindingComponent, View root, ImageView icon, TextView title, TextView subtitle) {
        super(bindingComponent, root, 0);
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    public static ItemBinding bind(View view) {
        return (ItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131559129);
    }

    public abstract void setItem(DisplayItem item);
}
