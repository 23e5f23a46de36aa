/*
 * Stops a CountdownTimer: cancels callbacks, fires onFinish with the given millis, sets STOPPED,
 * then notifies listeners.
 */
package app.ui.divs

import app.util.Provider0

internal class StopTimerAction(
    private val timerState: CountdownTimer,
    private val timelyMillisUntilFinished: Long
) : Provider0<Unit> {
    override fun invoke() {
        cancelCallbacks(timerState)
        timerState.onFinish.invoke(timelyMillisUntilFinished)
        setState(timerState, CountdownTimer.State.STOPPED)
        notifyListeners(timerState)
    }
}
