/*
 * Pairs the current and closest moon phase entries that Gson reads from two nested JSON keys.
 */
package com.quavivik.remote.model.astronomy

import com.google.gson.annotations.SerializedName

data class MoonPhaseResponse(
    @SerializedName("current")
    val current: CurrentResponse?,
    @SerializedName("closest")
    val closest: ClosestResponse?,
)
