/*
 * Shows each message for three seconds through a StateFlow, then resets it to null. Texts pass
 * through a channel to one loop that wraps them as errors, while handleState starts its own
 * coroutine per call. Both paths write the same flow, so either reset can clear the other's
 * message.
 */
package app.message

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MessageHandler(
    private val context: Context
) {

    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Default capacity is rendezvous, so trySend succeeds only while the loop below is suspended
     * waiting; text sent during the three-second display is dropped, not queued.
     */
    private val errors = Channel<String>()
    private val stateFlow: MutableStateFlow<MessageState?> = MutableStateFlow(null)
    val state: StateFlow<MessageState?> = stateFlow

    init {
        scope.launch {
            for (error in errors) {
                stateFlow.value = MessageState.Error(error)
                delay(3000L)
                stateFlow.value = null
            }
        }
    }

    fun showResource(resId: Int) {
        errors.trySend(context.getString(resId))
    }

    fun showText(text: String) {
        errors.trySend(text)
    }

    fun handleState(create: (Context) -> MessageState) {
        scope.launch {
            stateFlow.value = create(context)
            delay(3000L)
            stateFlow.value = null
        }
    }
}
