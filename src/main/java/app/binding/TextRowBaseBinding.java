/*
 * Base binding for a row that shows an icon, a value, a unit and a label inside a LinearLayout,
 * plus a static helper that inflates the row with the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

public abstract class TextRowBaseBinding extends ViewDataBinding {
    public final AppCompatImageView icon;
    /**
     * This is a plain field, not the getRoot method of ViewDataBinding; subclasses choose which
     * LinearLayout it holds.
     */
    public final LinearLayout root;
    public final TextView value;
    public final TextView unit;
    public final TextView label;

    protected TextRowBaseBinding(DataBindingComponent _bindingComponent, View _root, LinearLayout root, AppCompatImageView icon, TextView value, TextView unit, TextView label) {
        super(_bindingComponent, _root, 0);
        this.root = root;
        this.icon = icon;
        this.value = value;
        this.unit = unit;
        this.label = label;
    }

    public static TextRowBaseBinding inflateTextRow(LayoutInflater inflater, ViewGroup root) {
        // attachToParent is false, so the caller must add the returned row to a parent itself.
        return (TextRowBaseBinding) ViewDataBinding.inflateInternal(inflater, 2131559141, root, false, DataBindingUtil.getDefaultComponent());
    }
}
