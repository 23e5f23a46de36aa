package com.quavivik.core

/**
 * A value posted through LiveData that is to be acted on once (navigation, snack bars, auth errors).
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /**
     * The content the first time it is read, null afterwards.
     */
    val contentIfNotHandled: T?
        get() = if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }

    fun peekContent(): T = content
}
