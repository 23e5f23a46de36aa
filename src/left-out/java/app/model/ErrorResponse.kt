/*
 * Holds an error payload, and the secondary constructors fill the remaining fields with empty
 * strings, zeros and nulls.
 */
package app.model

data class ErrorResponse(
    val name: String,
    val message: String?,
    val messageId: Int?,
    val code: Int,
    val status: Int,
    val type: String
) {
    constructor(message: String) : this("", message, null, 0, 0, "")
    constructor(integer: Int?) : this("", null, integer, 0, 0, "")
}
