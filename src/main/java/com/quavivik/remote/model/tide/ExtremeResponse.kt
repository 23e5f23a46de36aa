/*
 * Gson-parsed tide extreme with nullable time, type and height; only time can be reassigned.
 */
package com.quavivik.remote.model.tide

import com.google.gson.annotations.SerializedName

data class ExtremeResponse(
    @SerializedName("time")
    var time: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("height")
    val height: Double?
)
