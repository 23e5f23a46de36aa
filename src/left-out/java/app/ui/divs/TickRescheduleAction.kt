/*
 * Handles one tick: measures time left to targetTime, calls reset, decrements countdownState, then
 * reschedules or runs task.
 */
package app.ui.divs

import app.util.Provider0
import kotlin.jvm.internal.Ref

internal class TickRescheduleAction(
    private val targetTime: Long,
    private val gate: CountdownTimer,
    private val countdownState: Ref.LongRef,
    private val tickInterval: Long,
    private val task: Provider0<Unit>
) : Provider0<Unit> {
    override fun invoke() {
        var timeRemaining: Long = targetTime - now(gate)
        reset(gate)
        countdownState.element--
        if (timeRemaining >= 1 && timeRemaining < tickInterval) {
            // With tickInterval 1000 and 400 left, the wrapped task goes to scheduleTick with 400;
            // at 1500 left neither branch runs.
            cancelCallbacks(gate)
            scheduleTick(gate, timeRemaining, CallbackWrapper(task))
            return
        }
        if (timeRemaining <= 0) {
            val finishCallback = task
            finishCallback.invoke()
        }
    }
}
