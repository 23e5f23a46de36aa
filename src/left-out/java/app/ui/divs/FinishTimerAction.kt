/*
 * Runs the last countdown step: if countdownState is still positive it fires onTick once, then
 * onFinish, both with interval, then cancelCallbacks, notifyListeners and STOPPED.
 */
package app.ui.divs

import app.util.Provider0
import kotlin.jvm.internal.Ref

internal class FinishTimerAction(
    private val countdownState: Ref.LongRef,
    private val timerState: CountdownTimer,
    private val interval: Long
) : Provider0<Unit> {
    override fun invoke() {
        val remainingTime: Long = countdownState.element
        val milliseconds = interval
        if (remainingTime > 0) {
            timerState.onTick.invoke(milliseconds)
        }
        timerState.onFinish.invoke(milliseconds)
        cancelCallbacks(timerState)
        notifyListeners(timerState)
        setState(timerState, CountdownTimer.State.STOPPED)
    }
}
