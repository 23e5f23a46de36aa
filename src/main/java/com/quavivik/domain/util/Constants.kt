/*
 * Holds one shared constant: a day in milliseconds, 86,400,000.
 */
package com.quavivik.domain.util

internal object Constants {
    const val OFFLINE_DATA_UPDATE_OFFSET_MILLIS = 24 * 60 * 60 * 1000
}
