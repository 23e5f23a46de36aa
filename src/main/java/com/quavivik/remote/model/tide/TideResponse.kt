/*
 * Generic Gson wrapper holding a nullable list of Data items from the data field.
 */
package com.quavivik.remote.model.tide

import com.google.gson.annotations.SerializedName

data class TideResponse<Data>(
    @SerializedName("data")
    val data: List<Data>?
)
