/*
 * Holds a mutable time-zone ID, taken from the JVM default when the object is first accessed.
 */
package com.quavivik.solromex.features.details

import java.util.TimeZone

object DefaultTimeZoneHolder {
    const val ZERO = 0
    var zoneId: String = TimeZone.getDefault().id
}
