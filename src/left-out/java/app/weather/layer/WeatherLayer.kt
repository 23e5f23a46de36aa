/*
 * Pairs each weather layer option with a layer name string and a drawable resource for its icon.
 */
package app.weather.layer

/**
 * Ordinals follow declaration order, so reordering entries changes ordinal values and the order of
 * values().
 */
internal enum class WeatherLayer(val layerName: String, val resId: Int) {
    NOTHING(
        layerName = "",
        resId = R.drawable.clear_sky
    ),
    CLOUDS(
        layerName = "clouds_new",
        resId = R.drawable.ic_clouds
    ),
    PRECIPITATION(
        layerName = "precipitation_new",
        resId = R.drawable.ic_precipitation
    ),
    SEA_LEVEL_PRESSURE(
        layerName = "pressure_new",
        resId = R.drawable.ic_pressure
    ),
    WIND_SPEED(
        layerName = "wind_new",
        resId = R.drawable.ic_wind_1
    ),
    TEMPERATURE(
        layerName = "temp_new",
        resId = R.drawable.ic_temperature
    );
}
