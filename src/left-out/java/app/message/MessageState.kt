/*
 * Message variants for display: a success text or an error text.
 */
package app.message

sealed class MessageState(type: String) {

    data class Success(val message: String) : MessageState("Success")

    data class Error(val error: String) : MessageState("Error")
}
