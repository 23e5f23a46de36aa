package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.d_2;
import androidx.databinding.e_2;
import androidx.databinding.g_2;
import androidx.recyclerview.widget.RecyclerView;

import com.quavivik.domain.model.results.weather.Data;

/**
 * Base for the weather detail layout. WeatherDetailBindingImpl fills the view fields and draws
 * weatherData into them.
 */
public abstract class WeatherDetailBinding extends g_2 {

    public final ImageView iconView;
    public final ProgressBar progressBar;
    public final TextView codeView;
    public final RecyclerView forecastList;
    public final TextView titleView;
    public final TextView timeView;

    /**
     * Null is allowed. The pass then uses null title and code, not-favorite, and a visible code
     * view.
     */
    protected Data weatherData;

    protected WeatherDetailBinding(d_2 bindingComponent, View root, ImageView iconView,
                                   TextView titleView, TextView timeView,
                                   TextView codeView, RecyclerView forecastList,
                                   ProgressBar progressBar) {
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.titleView = titleView;
        this.timeView = timeView;
        this.codeView = codeView;
        this.forecastList = forecastList;
        this.progressBar = progressBar;
    }

    public abstract void setWeatherData(Data weatherData);

    public static WeatherDetailBinding bind(View root) {
        // the value is not used; only the static read of e_2 takes place
        int componentState = e_2.b;
        // The cast is unchecked at compile time, so a different binding type at root throws
        // ClassCastException.
        return (WeatherDetailBinding) g_2.g(2131559119, root);
    }

}
