/*
 * Collects forecastState. Each non-null forecast calls u(), updates the current and forecast
 * weather, and then calls clearForecastState().
 */
package app.map3

import kotlinx.coroutines.flow.collect

suspend fun StationDetailsScope(fragment: MapBaseFragment) {
    fragment.readMapViewModel().forecastState.collect {
        if (it != null) {
            fragment.readUserViewModel().u()
            fragment.updateCurrentWeather(it)
            // A NullPointerException here is only printed, so clearForecastState() still runs.
            try {
                fragment.updateForecastWeather(it)
            } catch (npe: NullPointerException) {
                npe.printStackTrace()
            }
            fragment.readMapViewModel().clearForecastState()
        }
    }
}
