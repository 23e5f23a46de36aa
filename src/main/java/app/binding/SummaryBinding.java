/*
 * Abstract base that holds a header view and three text views given by a subclass; it declares no
 * variable setter and passes 0 local fields to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryBinding extends ViewDataBinding {

    public final TextView valueView;
    public final TextView unitView;
    public final TextView captionView;
    /**
     * Typed as View, so callers need a cast to use TextView methods on it.
     */
    public final View headerView;

    protected SummaryBinding(DataBindingComponent bindingComponent, View root, View headerView,
                             TextView captionView, TextView valueView, TextView unitView) {
        super(bindingComponent, root, 0);
        this.headerView = headerView;
        this.captionView = captionView;
        this.valueView = valueView;
        this.unitView = unitView;
    }

}
