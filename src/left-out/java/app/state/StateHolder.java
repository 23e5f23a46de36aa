/*
 * Immutable pair that keeps a ForecastDailyRecompose and a BindingContext together so both can
 * travel as one value.
 */
package app.state;

import app.render2.BindingContext;

public final class StateHolder {
    public final ForecastDailyRecompose state;
    public final BindingContext data;

    public StateHolder(ForecastDailyRecompose state, BindingContext data) {
        this.state = state;
        this.data = data;
    }
}
