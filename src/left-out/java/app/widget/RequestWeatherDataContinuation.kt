/*
 * Carries WidgetData.requestWeatherData's saved coordinates, state number and last result across
 * suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.widget

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RequestWeatherDataContinuation(
    private val receiver: WidgetData,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var state: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit while keeping the low bits, then resumes requestWeatherData with this
        // object as its continuation.
        this.state = this.state or Int.MIN_VALUE
        return receiver.requestWeatherData(0.0, 0.0, this)
    }
}
