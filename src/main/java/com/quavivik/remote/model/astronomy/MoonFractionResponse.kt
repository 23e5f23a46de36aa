/*
 * Gson model of moon illumination, with an emoji, a phase label and a Float value, any of which
 * may be null.
 */
package com.quavivik.remote.model.astronomy

import com.google.gson.annotations.SerializedName

data class MoonFractionResponse(
    @SerializedName("emoji")
    val emoji: String?,
    @SerializedName("phase")
    val phase: String?,
    @SerializedName("value")
    val value: Float?
)
