/*
 * Gson model of the closest moon phase entry, with a label, a time string and a numeric value.
 */
package com.quavivik.remote.model.astronomy

import com.google.gson.annotations.SerializedName

data class ClosestResponse(
    @SerializedName("text")
    val text: String?,
    @SerializedName("time")
    val time: String?,
    @SerializedName("value")
    val value: Double?
)
