/*
 * A string callback that forwards each message to showMessage on its bound receiver.
 */
package com.quavivik.solromex.features.home.profile.favorites

import kotlin.jvm.internal.FunctionReference

class MessageFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReference(arity, receiver, owner, name, signature, flags), (String) -> Unit {
    /**
     * Throws ClassCastException unless the receiver is a FavoriteFragment.
     */
    override fun invoke(p1: String) {
        (this.receiver as FavoriteFragment).showMessage(p1)
    }
}
