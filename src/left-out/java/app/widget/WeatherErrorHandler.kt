/*
 * Stores the error in forecastDailyState only if it holds a failure or a null success; a null
 * argument throws.
 */
package app.widget

internal object WeatherErrorHandler : Function1<Throwable?, Any?> {
    override operator fun invoke(p1: Throwable?): Any? {
        if (WidgetData.forecastDailyState.value.isFailure || WidgetData.forecastDailyState.value.getOrNull() == null) WidgetData.forecastDailyState.value = Result.failure(p1!!)
        return Unit
    }
}
