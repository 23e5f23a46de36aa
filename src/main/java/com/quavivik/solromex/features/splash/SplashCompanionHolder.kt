/*
 * Declares an empty class whose only member is an empty companion object.
 */
package com.quavivik.solromex.features.splash

class SplashCompanionHolder {
    companion object
}
