/*
 * Abstract base for the weather detail card. It holds the icon, the title, time and code texts, a
 * forecast list and a progress bar, and declares setWeatherData for a subclass. bind attaches a
 * binding to an already inflated root through the default component.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavivik.domain.model.results.weather.Data;

public abstract class WeatherDetailBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final ProgressBar progressBar;
    public final TextView codeView;
    public final RecyclerView forecastList;
    public final TextView titleView;
    public final TextView timeView;

    /**
     * Null until setWeatherData runs; the subclass reads it during its binding pass.
     */
    protected Data weatherData;

    protected WeatherDetailBinding(DataBindingComponent bindingComponent, View root, ImageView iconView,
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
        // Uses an existing view rather than inflating one; the cast throws if the returned binding
        // is of another type.
        return (WeatherDetailBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), root, 2131559119);
    }

}
