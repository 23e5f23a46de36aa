/*
 * Refreshes the renderer, then copies each pending value of the Div2View into a variable through
 * VariableSetter, using the resolver it was grouped under, and returns true so the draw goes
 * ahead.
 */
package ui.image;

import android.view.ViewTreeObserver;

import app.render2.Div2View;

import java.util.Map;
import java.util.Set;

import expressions.ExpressionResolver;

import variables.VariableSetter;

/**
 * Before drawing, applies the values collected by the view and then clears them.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final Renderer host;
    public final Div2View model;

    public PreDrawListener(Renderer host, Div2View model) {
        this.host = host;
        this.model = model;
    }

    @Override
    public final boolean onPreDraw() {
        Renderer renderer = this.host;
        Div2View div2View = this.model;
        renderer.update();
        // The pending map is keyed by resolver, and each of its values is an inner map from
        // variable name to number.
        for (Map.Entry entry : (Set<Map.Entry>) div2View.getPendingValues().entrySet()) {
            ExpressionResolver resolver = (ExpressionResolver) entry.getKey();
            for (Map.Entry entry2 : (Set<Map.Entry>) ((Map) entry.getValue()).entrySet()) {
                // Each number is cut to an int and turned into text, so 3.9 is set as "3".
                VariableSetter.Companion.setVariable(div2View, (String) entry2.getKey(), String.valueOf(((Number) entry2.getValue()).intValue()), resolver);
            }
        }
        // Clearing after both loops keeps the same values from being applied again on the next
        // pre-draw.
        div2View.getPendingValues().clear();
        return true;
    }
}
