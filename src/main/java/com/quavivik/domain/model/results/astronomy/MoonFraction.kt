/*
 * Moon phase details as an emoji, a phase type and a numeric fraction, each nullable.
 */
package com.quavivik.domain.model.results.astronomy

data class MoonFraction(
    val emoji: String?,
    val phase: MoonPhaseType?,
    val value: Float?
)
