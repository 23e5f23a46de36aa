package com.quavivik.solromex.features.home.homePage

/**
 * Observes the nearest forecasts response flow of the home view model
 * and executes side effects.
 */
internal suspend fun NearestResponseContinuation(fragment: HomePageFragment) {
    // collect suspends here until the flow completes or the calling coroutine is cancelled.
    fragment.homeViewModel.nearestForecastsResponse.collect(WeatherDataCollector(fragment))
}
