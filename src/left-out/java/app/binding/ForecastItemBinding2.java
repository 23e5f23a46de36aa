package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.d_2;
import androidx.databinding.e_2;
import androidx.databinding.g_2;

import forecast.Forecast2;

/**
 * Base for the forecast row layout. Only a subclass reads forecast.
 */
public abstract class ForecastItemBinding2 extends g_2 {

    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * Null until a subclass's setForecast stores a value.
     */
    protected Forecast2 forecast;

    protected ForecastItemBinding2(d_2 bindingComponent, View root, ImageView iconView,
                                   TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setForecast(Forecast2 forecast);

    public static ForecastItemBinding2 inflate(LayoutInflater inflater, ViewGroup root) {
        // the value is not used; only the static read of e_2 takes place
        int componentState = e_2.b;
        // The cast is unchecked at compile time and throws ClassCastException if another binding
        // type comes back.
        return (ForecastItemBinding2) g_2.n(inflater, 2131559120, root, false, null);
    }

}
