/*
 * Base binding for a row with an icon, a title, a subtitle and a value text, plus a helper that
 * inflates its layout with the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

public abstract class SummaryBaseBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;
    public final TextView value;

    protected SummaryBaseBinding(DataBindingComponent _bindingComponent, View _root, ImageView icon, TextView title, TextView subtitle, TextView value) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
    }

    public static SummaryBaseBinding inflateSummary(LayoutInflater inflater, LinearLayout root) {
        // The view is not attached to root: the LinearLayout only gives layout parameters, and the
        // caller adds the view. The cast requires that layout's binding to extend this class.
        return (SummaryBaseBinding) ViewDataBinding.inflateInternal(inflater, 2131559142, root, false, DataBindingUtil.getDefaultComponent());
    }
}
