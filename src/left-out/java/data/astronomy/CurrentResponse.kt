/*
 * Gson model of the current phase reading, with the same nullable text, time and value.
 */
package data.astronomy

import com.google.gson.annotations.SerializedName

data class CurrentResponse(

    @SerializedName("text")
    private val text: String?,

    @SerializedName("time")
    private val time: String?,

    @SerializedName("value")
    private val value: Double?

)
