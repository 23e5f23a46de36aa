/*
 * Carries WidgetData.requestTideData's saved locals, state number and last result across
 * suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.widget

import com.quavivik.domain.model.parameters.TideParameter
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class RequestTideDataContinuation(
    private val receiver: WidgetData,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var parameter: TideParameter? = null
    var tempFirst: Any? = null
    var tempSecond: Any? = null
    var state: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit but keeps the low bits, e.g. state 1 becomes -2147483647, before
        // re-entering requestTideData with this continuation.
        this.state = this.state or Int.MIN_VALUE
        return receiver.requestTideData(0.0, 0.0, this)
    }
}
