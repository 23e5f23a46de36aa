/*
 * Keeps the context of one layout pass for a view and, on each layout change, hands it together
 * with the new and old bounds to the static LayoutApplier.handleLayoutChange.
 */
package ui.image;

import android.view.View;

import app.render2.BindingContext;
import app.render2.Div2View;

public final class LayoutListener implements View.OnLayoutChangeListener {
    public final View view;
    public final LayoutApplier owner;
    public final Div2View model;
    public final String tag;
    public final Renderer host;
    public final BindingContext info;
    public final String label;

    public LayoutListener(View view, LayoutApplier owner, Div2View model, String tag, Renderer host, BindingContext info, String label) {
        this.view = view;
        this.owner = owner;
        this.model = model;
        this.tag = tag;
        this.host = host;
        this.info = info;
        this.label = label;
    }

    @Override
    public final void onLayoutChange(View changedView, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        BindingContext info = this.info;
        Div2View model = this.model;
        Renderer host = this.host;
        // The captured view is passed rather than changedView, which is not forwarded; the eight
        // bound values go in new-then-old order, each as left, top, right, bottom.
        LayoutApplier.handleLayoutChange(view, owner, model, tag, host, info, label, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
