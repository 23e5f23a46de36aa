package com.quavivik.solromex.main

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The action of a message that asks the host to open the subscription offer.
 */
const val SUBSCRIPTION_INTENT = "subscription_intent"

/**
 * Messages for the host activity; MainActivity collects them while it lives.
 */
object MessageSubscriptionManager {
    val messages = MutableSharedFlow<Message>(extraBufferCapacity = 1)

    data class Message(val actionType: String)
}
