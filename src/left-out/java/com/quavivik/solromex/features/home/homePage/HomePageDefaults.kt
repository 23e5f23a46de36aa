/*
 * Declares a class with no members except an empty companion object.
 */
package com.quavivik.solromex.features.home.homePage

class HomePageDefaults {
    companion object
}
