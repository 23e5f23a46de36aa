/*
 * Captures twelve values at construction and, each time b is called, hands them unchanged, plus
 * b's boolean, to AuthViewModel.runTransition. All fields are final, so repeated calls replay the
 * same captured values.
 */
package app.render;

import app.expressions.ExpressionResolver;

import android.view.View;

import app.components.ComponentModel;
import app.components.StateModel;
import app.render2.BindingContext;
import app.render2.Div2View;
import app.tooltips.TooltipController;

public final class DivTransitionCallback implements com.yandex.div.core.p_2.a_2 {
    public final TransitionHost hostView;
    public final View targetView;
    /**
     * Go by the declared types rather than the names: divRenderer holds an AuthViewModel, divData
     * a Div2View and expressionResolver a ComponentModel.
     */
    public final AuthViewModel divRenderer;
    public final Div2View divData;
    public final StateModel divState;
    public final boolean animated;
    public final TransitionHolder transitionHolder;
    public final TooltipController tooltipController;
    public final View anchorView;
    public final ExpressionResolver variableBinder;
    public final BindingContext actionHandler;
    public final ComponentModel expressionResolver;

    /**
     * Arguments are stored by position. targetView and anchorView are both View, so swapping them
     * still compiles but delivers them to runTransition in each other's slots.
     */
    public DivTransitionCallback(
            TransitionHost h2,
            View t,
            AuthViewModel d,
            Div2View dr,
            StateModel ds,
            boolean an,
            TransitionHolder tr,
            TooltipController tc,
            View av,
            ExpressionResolver vb,
            BindingContext ah,
            ComponentModel er) {
        this.hostView = h2;
        this.targetView = t;
        this.divRenderer = d;
        this.divData = dr;
        this.divState = ds;
        this.animated = an;
        this.transitionHolder = tr;
        this.tooltipController = tc;
        this.anchorView = av;
        this.variableBinder = vb;
        this.actionHandler = ah;
        this.expressionResolver = er;
    }

    @Override
    public final void b(boolean z) {
        BindingContext bindingContext = this.actionHandler;
        ComponentModel model = this.expressionResolver;
        // Arguments follow constructor order with the flag appended last, matching runTransition's
        // parameter list.
        AuthViewModel.runTransition(
                this.hostView, this.targetView, this.divRenderer, this.divData, this.divState, this.animated, this.transitionHolder, this.tooltipController, this.anchorView, this.variableBinder, bindingContext, model, z);
    }
}
