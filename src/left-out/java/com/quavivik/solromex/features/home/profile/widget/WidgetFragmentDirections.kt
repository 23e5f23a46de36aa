package com.quavivik.solromex.features.home.profile.widget

import navigation.DestinationRegistry

/**
 * Passes the section key unchanged and leaves resolution to DestinationRegistry.
 */
class WidgetFragmentDirections {
    companion object {
        fun forSection(section: String) = DestinationRegistry.forSection(section)
    }
}
