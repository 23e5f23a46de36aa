/*
 * Declares a class whose only member is an empty companion object.
 */
package com.quavivik.solromex.features.home.homePage.search

class SearchCompanionHost {

    companion object
}
