package app.widget

internal object TideErrorHandler : Function1<Throwable?, Any?> {
    override operator fun invoke(p1: Throwable?): Any? {
        val e = p1 as Throwable
        // One error marks both states failed, but neither replaces an existing non-null success.
        if (WidgetData.getAstronomyState().value.isFailure || WidgetData.getAstronomyState().value.getOrNull() == null) WidgetData.getAstronomyState().value = Result.failure(e)
        if (WidgetData.getTideState().value.isFailure || WidgetData.getTideState().value.getOrNull() == null) WidgetData.getTideState().value = Result.failure(e)
        return Unit
    }
}
