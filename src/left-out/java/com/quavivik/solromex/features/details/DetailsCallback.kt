/*
 * Declares a single no-argument callback that signals completion to its implementer.
 */
package com.quavivik.solromex.features.details

interface DetailsCallback {
    fun onCompleted()
}
