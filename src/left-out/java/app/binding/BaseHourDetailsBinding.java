/*
 * Holds the views of an hour-details layout and the six variables that fill them: an hour and five
 * units. Subclasses receive views that are already located through the constructor and store each
 * variable through a typed setter. They read the protected fields back when they rebind.
 * HourDetailsBinding is the implementation in this package, and its executeBindings turns the hour
 * plus the matching unit into text for each label.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.quavivik.domain.model.results.wind.Hour;

import app.model.ForecastActions;
import app.model.PressureUnit;
import app.model.SpeedUnit;
import app.model.TabDestination;

public abstract class BaseHourDetailsBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final TextView cloudCoverLabel;
    public final TextView uvIndexLabel;
    public final ImageView icon;
    public final TextView temperatureLabel;
    public final TextView windDirectionLabel;
    protected SpeedUnit windUnit;
    public final TextView timeLabel;
    protected ForecastActions temperatureUnit;
    protected Hour hour;
    public final TextView feelsLikeLabel;
    public final TextView windSpeedLabel;
    public final TextView visibilityLabel;
    protected TabDestination.WeatherTab humidityUnit;
    protected PressureUnit pressureUnit;
    public final TextView pressureLabel;
    public final TextView humidityLabel;
    public final ShimmerFrameLayout shimmerLayout;
    public final TextView gustLabel;
    protected TabDestination.OverviewTab windDirectionUnit;
    public final TextView precipitationLabel;

    /**
     * Only stores the views handed in by the subclass, which first locates them with mapBindings.
     * The 0 passed on tells ViewDataBinding that no observable local fields are tracked, so label
     * updates come from the setters rather than from field-change callbacks.
     */
    protected BaseHourDetailsBinding(DataBindingComponent bindingComponent, View view, ShimmerFrameLayout shimmerLayout, ConstraintLayout container, ImageView icon, TextView timeLabel, TextView windDirectionLabel, TextView feelsLikeLabel, TextView gustLabel, TextView uvIndexLabel, TextView humidityLabel, TextView visibilityLabel, TextView pressureLabel, TextView cloudCoverLabel, TextView windSpeedLabel, TextView precipitationLabel, TextView temperatureLabel) {
        super(bindingComponent, view, 0);
        this.shimmerLayout = shimmerLayout;
        this.container = container;
        this.icon = icon;
        this.timeLabel = timeLabel;
        this.windDirectionLabel = windDirectionLabel;
        this.feelsLikeLabel = feelsLikeLabel;
        this.gustLabel = gustLabel;
        this.uvIndexLabel = uvIndexLabel;
        this.humidityLabel = humidityLabel;
        this.visibilityLabel = visibilityLabel;
        this.pressureLabel = pressureLabel;
        this.cloudCoverLabel = cloudCoverLabel;
        this.windSpeedLabel = windSpeedLabel;
        this.precipitationLabel = precipitationLabel;
        this.temperatureLabel = temperatureLabel;
    }

    /**
     * Each setter here is expected to store its argument in the matching protected field and
     * schedule a rebind. HourDetailsBinding also marks a dirty bit, so only the labels that depend
     * on that variable are redrawn.
     */
    public abstract void setWindUnit(SpeedUnit windUnit);

    public abstract void setTemperatureUnit(ForecastActions temperatureUnit);

    public abstract void setHour(Hour hour);

    public abstract void setWindDirectionUnit(TabDestination.OverviewTab windDirectionUnit);

    public abstract void setHumidityUnit(TabDestination.WeatherTab humidityUnit);

    public abstract void setPressureUnit(PressureUnit pressureUnit);
}
