package com.quavivik.local.model

/**
 * Holds one title with its value.
 */
data class MapDetails(val title: String, val value: String)
