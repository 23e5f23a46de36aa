package com.quavivik.solromex.features.details.changeStation

import com.quavivik.domain.model.results.WeatherData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class NearestsAndFavoritesCollector(
    private val fragment: ChangeStationDialogFragment,
) {
    suspend fun subscribe() {
        // collect suspends until the combined flow completes, which needs both source flows to
        // finish, so the complete calls run only after that. No pair is emitted until each source
        // has emitted at least once.
        fragment.favoritesViewModel
            .favoritesWeather()
            .combine(
                flow = fragment.favoritesViewModel.nearestsWeather(),
                transform = WeatherPairCombiner(),
            ).collect(WeatherPairCollector(fragment))

        fragment.favoritesViewModel.completeNearests()
        fragment.favoritesViewModel.completeFavorites()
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
            fragment.userViewModel.saveNearests(nearests = pair.first.data)
            fragment.userViewModel.saveFavorites(favorites = pair.second.data)
            fragment.userViewModel.searchIfDisconnected()
        }
    }
}
