/*
 * Abstract binding for a forecast item with high and low temperature labels, a protected Forecast
 * field for subclasses, and an abstract setForecast.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavivik.domain.model.results.forecast.Forecast;

public abstract class ForecastItemBinding extends ViewDataBinding {
    public final TextView highTemperature;
    public final TextView lowTemperature;

    protected Forecast mForecast;

    protected ForecastItemBinding(DataBindingComponent bindingComponent, View root, TextView highTemperature, TextView lowTemperature) {
        super(bindingComponent, root, 0);
        this.highTemperature = highTemperature;
        this.lowTemperature = lowTemperature;
    }

    /**
     * Binds an already inflated view, using the default component and the forecast item layout id,
     * and casts the result to this type.
     */
    public static ForecastItemBinding bind(View view) {
        return (ForecastItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131559112);
    }

    public abstract void setForecast(Forecast forecast);
}
