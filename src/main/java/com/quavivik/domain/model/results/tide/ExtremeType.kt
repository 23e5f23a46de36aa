/*
 * Lists the high and low tide extremes, each with its string value and a degree.
 */
package com.quavivik.domain.model.results.tide

enum class ExtremeType(val value: String, val degree: Float) {
    HIGH("high", 180f), LOW("low", 0f);

    companion object {
        fun from(type: String?): ExtremeType {
            // Matching is exact, so null or an unmatched string such as "HIGH" gives HIGH.
            return ExtremeType.values().find { it.value == type } ?: HIGH
        }
    }
}
