/*
 * Gson wrapper pairing the current and closest phase readings, either of which may be null.
 */
package data.astronomy

import com.google.gson.annotations.SerializedName

data class MoonPhaseResponse(
    @SerializedName("current")
    private val current: CurrentResponse?,

    @SerializedName("closest")
    private val closest : ClosestResponse?
)
