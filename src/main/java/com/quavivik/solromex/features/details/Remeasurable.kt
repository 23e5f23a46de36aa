/*
 * Declares one no-argument, no-result remeasure call that implementing types provide.
 */
package com.quavivik.solromex.features.details

interface Remeasurable {
    fun remeasure()
}
