package com.quavivik.solromex.features.home.homePage

import com.google.android.play.core.review.ReviewManagerFactory
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.model.results.WeatherData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Collector over the nearest forecasts response flow of HomePageFragment.
 * Fills the favorites adapter, requests the in-app review flow when the
 * rate counter is a multiple of 10 and passes the data on to the view model.
 */
internal class WeatherDataCollector(private val fragment: HomePageFragment) : FlowCollector<WeatherData> {
    override suspend fun emit(value: WeatherData) = handleWeatherData(value)

    private suspend fun handleWeatherData(data: WeatherData) {
        if (fragment.locationController.isLocationAvailable()) {
            fragment.showResults()
            fragment.showContent()
        }

        // Adapter updates and the review flow touch views and the activity, so they run on the
        // main dispatcher.
        withContext(Dispatchers.Main) {
            fragment.favoritesAdapter?.let { adapter ->
                adapter.submitList(data.data) { adapter.notifyDataSetChanged() }
            }

            // Counts of 0, 10 and 20 trigger the review request, while 15 does not.
            if (PreferencesUtils.getRateCount().toInt() % 10 == 0) {
                val reviewManager = ReviewManagerFactory.create(fragment.requireContext())
                val request = reviewManager.requestReviewFlow()

                // The review flow launches only after a successful request, so a failed request
                // shows nothing.
                request.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        reviewManager.launchReviewFlow(fragment.requireActivity(), task.result)
                    }
                }
            }
        }

        fragment.nearestBuoysViewModel.updateNearestForecasts(
            data,
            PreferencesUtils.getNearestCount() / 10
        )
    }
}
