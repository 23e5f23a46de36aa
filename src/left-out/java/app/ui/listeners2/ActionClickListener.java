/*
 * Click listener that passes the fixed display item and the adapter given at construction to
 * SectionAdapter.invokeCallBack, ignoring the clicked view.
 */
package app.ui.listeners2;

import android.view.View;

import items.DisplayItem;

public final class ActionClickListener implements View.OnClickListener {
    public final SectionAdapter target;
    public final DisplayItem action;

    public ActionClickListener(SectionAdapter target, DisplayItem action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        SectionAdapter.invokeCallBack(this.target, this.action);
    }
}
