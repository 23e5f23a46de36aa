/*
 * One wind reading row, every field a display string, shown by WindFooterAdapter.
 */
package com.quavivik.solromex.features.details.wind.models

data class WindFooter(
    var date: String,
    var time: String,
    var speed: String,
    var direction: String,
    var temperature: String,
    var pressure: String,
    var humidity: String
)
