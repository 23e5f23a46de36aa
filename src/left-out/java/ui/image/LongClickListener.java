/*
 * Binds a long click on a view to ActionBinder.handleLongClick, passing along the captured scope,
 * binding context, expression value, popup helper, anchor view and item list.
 */
package ui.image;

import app.components.ComponentScope;

import app.render2.BindingContext;

import app.ui.popup.PopupHelper;

import expressions.ExpressionValue;

import android.view.View;

import java.util.List;

public final class LongClickListener implements View.OnLongClickListener {
    public final ActionBinder host;
    public final ComponentScope scope;
    public final BindingContext source;
    public final ExpressionValue target;
    public final PopupHelper menu;
    public final View anchor;
    /**
     * Stored as Object even though the constructor takes a List; onLongClick casts it back before
     * the call.
     */
    public final Object items;

    public LongClickListener(ActionBinder host, ComponentScope scope, BindingContext source, ExpressionValue target, PopupHelper menu, View anchor, List items) {
        this.host = host;
        this.scope = scope;
        this.source = source;
        this.target = target;
        this.menu = menu;
        this.anchor = anchor;
        this.items = items;
    }

    @Override
    public final boolean onLongClick(View view) {
        Object items = this.items;
        ActionBinder host = this.host;
        ComponentScope scope = this.scope;
        PopupHelper menu = this.menu;
        // The clicked view goes last, after the captured anchor. Returning true afterwards tells
        // Android that the long click was consumed.
        ActionBinder.handleLongClick(host, scope, source, target, menu, anchor, (List) items, view);
        return true;
    }
}
