/*
 * Maps moon phase id strings to enum constants.
 */
package com.quavivik.domain.model.results.astronomy

enum class MoonPhaseType(val id: String) {
    NEW_MOON("new"),
    WAXING_CRESCENT("waxing crescent"),
    QUARTER_CRESCENT("quarter crescent"),
    WAXING_GIBBOUS("waxing gibbous"),
    FULL_MOON("full"),
    WANING_GIBBOUS("waning gibbous"),
    LAST_QUARTER("last quarter"),
    WANING_CRESCENT("waning crescent");

    companion object {
        fun from(id: String?): MoonPhaseType {
            // Matching is exact and case-sensitive, and a null or unknown id falls back to
            // NEW_MOON, so from("full") gives FULL_MOON but from("Full") gives NEW_MOON.
            return entries.firstOrNull { it.id == id } ?: NEW_MOON
        }
    }
}
