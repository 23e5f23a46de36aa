/*
 * Shows short-lived UI messages through one nullable state flow. Errors, given as text or a string
 * resource id, pass through a channel that one coroutine started at construction reads in turn; it
 * publishes each as MessageState.Error for three seconds and then sets the state back to null.
 * handleState skips the channel and runs its own publish-and-clear coroutine, so its message can
 * overlap with an error, and the last write wins.
 */
package com.quavivik.solromex.util.message

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MessageHandler(private val context: Context) {

    private val handlerScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val _uiState = MutableStateFlow<MessageState?>(null)
    val uiState: StateFlow<MessageState?> = _uiState

    /**
     * Unbuffered, so trySend succeeds only while the loop waits at the channel; an error sent
     * during a three-second display is not queued.
     */
    private val errorChannel = Channel<String>()

    init {
        observeErrors()
    }

    private fun observeErrors() {
        handlerScope.launch {
            // show each error for a while, then clear it before taking the next one
            for (message in errorChannel) {
                _uiState.value = MessageState.Error(message)
                delay(3000)
                _uiState.value = null
            }
        }
    }

    fun handleError(message: String) {
        // sends message to ErrorChannel
        errorChannel.trySend(message)
    }

    fun handleError(message:Int) {
        // sends message to ErrorChannel
        val str = context.getString(message)
        errorChannel.trySend(str)
    }

    fun handleState(messageState: (context:Context) -> MessageState) {
        handlerScope.launch {
            _uiState.value = messageState(context)
            delay(3000)
            _uiState.value = null
        }
    }
}
