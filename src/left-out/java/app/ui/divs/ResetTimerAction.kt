/*
 * Provider0 action that passes its CountdownTimer to reset when invoked.
 */
package app.ui.divs

import app.util.Provider0

internal class ResetTimerAction(
    private val timerState: CountdownTimer
) : Provider0<Unit> {
    override fun invoke() {
        reset(timerState)
    }
}
