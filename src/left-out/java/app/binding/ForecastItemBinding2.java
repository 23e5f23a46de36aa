/*
 * Abstract data-binding base for a forecast row. It holds an icon and two text views that a
 * subclass passes in, and declares setForecast for that subclass to implement. inflate builds the
 * row through the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import forecast.Forecast2;

public abstract class ForecastItemBinding2 extends ViewDataBinding {

    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;

    protected Forecast2 forecast;

    protected ForecastItemBinding2(DataBindingComponent bindingComponent, View root, ImageView iconView,
                                   TextView titleView, TextView subtitleView) {
        // Passes 0 local fields, so the base observes no observable fields for this binding.
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setForecast(Forecast2 forecast);

    public static ForecastItemBinding2 inflate(LayoutInflater inflater, ViewGroup root) {
        return (ForecastItemBinding2) ViewDataBinding.inflateInternal(inflater, 2131559120, root, false, DataBindingUtil.getDefaultComponent());
    }

}
