/*
 * Holds one astronomy record read by Gson, with dawn, dusk, rise and set times kept as raw strings
 * plus nested moon illumination and phase objects.
 */
package com.quavivik.remote.model.astronomy

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON gives null. The string times are var
 * and can be reassigned after parsing, while both moon objects stay fixed.
 */
data class AstronomyResponse(
    @SerializedName("astronomicalDawn")
    var astronomicalDawn: String?,
    @SerializedName("astronomicalDusk")
    var astronomicalDusk: String?,
    @SerializedName("civilDawn")
    var civilDawn: String?,
    @SerializedName("civilDusk")
    var civilDusk: String?,
    @SerializedName("moonFraction")
    val moonFraction: MoonFractionResponse?,
    @SerializedName("moonPhase")
    val moonPhase: MoonPhaseResponse?,
    @SerializedName("moonrise")
    var moonrise: String?,
    @SerializedName("moonset")
    var moonset: String?,
    @SerializedName("nauticalDawn")
    var nauticalDawn: String?,
    @SerializedName("nauticalDusk")
    var nauticalDusk: String?,
    @SerializedName("sunrise")
    var sunrise: String?,
    @SerializedName("sunset")
    var sunset: String?,
    @SerializedName("time")
    var time: String?
)
