/*
 * Abstract base for a toolbar screen. It holds title, subtitle and action texts, a button, a list
 * and the toolbar's nested binding, all given by a subclass, and declares no variable setter.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import briridex.nextstack.com.briridex.databinding.LayoutSearchViewBinding;

/**
 * The only base here that passes 1 to super. Its toolbar field is the included layout_search_view's
 * binding rather than a view.
 */
public abstract class ToolbarBinding2 extends ViewDataBinding {

    /**
     * A binding, not a view; its own root sits inside this layout.
     */
    public final LayoutSearchViewBinding toolbar;
    public final RecyclerView listView;
    public final TextView titleView;
    public final TextView actionView;
    public final TextView subtitleView;
    public final ImageButton button;

    protected ToolbarBinding2(DataBindingComponent bindingComponent, View root, TextView titleView,
                              ImageButton button, LayoutSearchViewBinding toolbar,
                              TextView subtitleView, TextView actionView, RecyclerView listView) {
        // ViewDataBinding sizes its local-field listener storage from this count, so one field can
        // be observed.
        super(bindingComponent, root, 1);
        this.titleView = titleView;
        this.button = button;
        this.toolbar = toolbar;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
        this.listView = listView;
    }

}
