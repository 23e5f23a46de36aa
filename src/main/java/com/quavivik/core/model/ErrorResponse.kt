/*
 * Holds an error payload: a name, text or a message id, numeric codes and a type.
 */
package com.quavivik.core.model

data class ErrorResponse(
    public val name: String,
    public val message: String?,
    public val messageId: Int?,
    public val code: Int,
    public val status: Int,
    public val type: String
) {

    /**
     * Text-only error: name and type become empty strings, messageId is null, code and status are
     * 0.
     */
    constructor(message: String) : this("", message, null, 0, 0, "")

    /**
     * Id-only error: message stays null, and messageId itself may be null.
     */
    constructor(messageId: Int?) : this("", null, messageId, 0, 0, "")
}
