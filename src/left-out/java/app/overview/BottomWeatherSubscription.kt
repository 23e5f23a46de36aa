/*
 * Feeds the view model's weather flow into a BottomWeatherEmitter until collection ends.
 */
package app.overview

internal suspend fun subscribeForWeatherData(fragment: OverviewFragment) {
    fragment.viewModel.weatherFlow().collect(BottomWeatherEmitter(fragment))
}
