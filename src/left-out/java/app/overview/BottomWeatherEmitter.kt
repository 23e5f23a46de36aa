/*
 * Collects weather states for the overview fragment: a non-null state shows the section content
 * and binds it, while null switches to the empty view and clears the list.
 */
package app.overview

import app.state.WeatherState
import kotlinx.coroutines.flow.FlowCollector

internal class BottomWeatherEmitter(private val fragment: OverviewFragment) : FlowCollector<WeatherState?> {

    override suspend fun emit(value: WeatherState?) {
        val sectionController = fragment.sectionController
        if (value != null) {
            sectionController?.showContent()
            fragment.bindWeather(value)
        } else {
            sectionController?.showEmpty()
            fragment.rvAdapter.submitList(emptyList())
        }
    }
}
