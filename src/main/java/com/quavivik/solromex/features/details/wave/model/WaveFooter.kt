/*
 * Describes one wave footer row that WaveFooterAdapter binds and passes to its click callback. It
 * holds six text fields and two Float fields, and all of them are mutable.
 */
package com.quavivik.solromex.features.details.wave.model

data class WaveFooter(
    var date: String,
    var time: String,
    var period: String,
    var direction: String,
    var height: String,
    var highest_height: String,
    var height_value: Float,
    var highest_height_value: Float
)
