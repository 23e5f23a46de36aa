/*
 * UI message variants; value is a fixed label per subclass, "Success" or "Error".
 */
package com.quavivik.solromex.util.message

sealed class MessageState(val value: String) {

    data class Success(val message:String) : MessageState("Success")

    data class Error(val error:String) : MessageState("Error")

}
