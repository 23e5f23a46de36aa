package com.quavivik.solromex.features.home.profile.widget

import briridex.nextstack.com.briridex.NavGraphXmlDirections

/**
 * Passes the section key unchanged to the search screen, which picks the widget's station for it.
 */
class WidgetFragmentDirections {
    companion object {
        fun forSection(section: String) = NavGraphXmlDirections.navToSearchFragment(selectedWidgetName = section)
    }
}
