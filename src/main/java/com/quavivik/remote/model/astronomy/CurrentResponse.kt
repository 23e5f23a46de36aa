/*
 * Gson model of the current moon phase entry, with the same nullable fields as ClosestResponse.
 */
package com.quavivik.remote.model.astronomy

import com.google.gson.annotations.SerializedName

data class CurrentResponse(
    @SerializedName("text")
    val text: String?,
    @SerializedName("time")
    val time: String?,
    @SerializedName("value")
    val value: Double?
)
