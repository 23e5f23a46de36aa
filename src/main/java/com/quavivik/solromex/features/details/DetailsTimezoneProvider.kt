package com.quavivik.solromex.features.details

import java.util.TimeZone

/**
 * Holds the current timezone id; defaults to the device's timezone.
 */
object DetailsTimezoneProvider {
    /**
     * Captured once on first access; later device timezone changes aren't reflected.
     */
    var timezone: String = TimeZone.getDefault().id
}
