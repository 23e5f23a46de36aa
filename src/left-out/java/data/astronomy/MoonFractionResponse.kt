/*
 * Gson model of the moon fraction: emoji, phase text and a nullable float value.
 */
package data.astronomy

import com.google.gson.annotations.SerializedName

data class MoonFractionResponse (

    @SerializedName("emoji")
    val emoji: String?,

    @SerializedName("phase")
    val phase: String?,

    @SerializedName("value")
    val value: Float?

)
