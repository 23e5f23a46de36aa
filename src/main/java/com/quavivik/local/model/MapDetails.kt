package com.quavivik.local.model

/**
 * Visible only inside this module; holds one title with its value.
 */
internal data class MapDetails(val title: String, val value: String)
