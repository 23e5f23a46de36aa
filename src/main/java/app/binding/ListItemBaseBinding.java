/*
 * Base binding for a list item with an icon, a title and a nested RecyclerView, plus a helper that
 * inflates its layout with the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListItemBaseBinding extends ViewDataBinding {
    public final AppCompatImageView icon;
    public final RecyclerView list;
    public final TextView title;

    protected ListItemBaseBinding(DataBindingComponent _bindingComponent, View _root, AppCompatImageView icon, TextView title, RecyclerView list) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.title = title;
        this.list = list;
    }

    public static ListItemBaseBinding inflateListItem(LayoutInflater inflater, ViewGroup root) {
        // attachToParent is false, so root only supplies layout parameters and the caller must add
        // the returned view itself. The cast holds only if that layout's binding extends this
        // class.
        return (ListItemBaseBinding) ViewDataBinding.inflateInternal(inflater, 2131559140, root, false, DataBindingUtil.getDefaultComponent());
    }
}
