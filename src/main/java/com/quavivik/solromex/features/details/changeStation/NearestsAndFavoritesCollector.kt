package com.quavivik.solromex.features.details.changeStation

import com.quavivik.domain.model.results.WeatherData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class NearestsAndFavoritesCollector(
    private val fragment: ChangeStationDialogFragment,
) {
    suspend fun subscribe() {
        // collect suspends for as long as the view model's lists are observed. No pair is emitted
        // until each source has emitted at least once.
        fragment.favoritesViewModel
            .favorites
            .combine(
                flow = fragment.favoritesViewModel.nearest,
                transform = WeatherPairCombiner(),
            ).collect(WeatherPairCollector(fragment))
    }

    private class WeatherPairCombiner : suspend (WeatherData, WeatherData) -> Pair<WeatherData, WeatherData> {
        // The pair holds the second flow's value first.
        override suspend fun invoke(
            firstData: WeatherData,
            secondData: WeatherData,
        ): Pair<WeatherData, WeatherData> = Pair(secondData, firstData)
    }

    private class WeatherPairCollector(
        private val fragment: ChangeStationDialogFragment,
    ) : FlowCollector<Pair<WeatherData, WeatherData>> {
        override suspend fun emit(value: Pair<WeatherData, WeatherData>) {
            handlePair(value)
        }

        private suspend fun handlePair(pair: Pair<WeatherData, WeatherData>) {
            // pair.first holds the nearestsWeather() value because the combiner swaps the order.
            fragment.userViewModel.mapAndSaveNearests(pair.first.data)
            fragment.userViewModel.mapAndSaveFavorites(pair.second.data)
            fragment.userViewModel.getOfflineModeStations()
        }
    }
}
