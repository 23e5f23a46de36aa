package app.widget

internal object WeatherErrorHandler : Function1<Throwable?, Any?> {
    override operator fun invoke(p1: Throwable?): Any? {
        // Keeps an existing non-null forecast; a null throwable throws NullPointerException.
        if (WidgetData.getForecastDailyState().value.isFailure || WidgetData.getForecastDailyState().value.getOrNull() == null) WidgetData.getForecastDailyState().value = Result.failure(p1!!)
        return Unit
    }
}
