/*
 * Declares an empty class whose only member is a named companion object.
 */
package com.quavivik.solromex.features.home.profile

class ProfileCompanion {

    companion object CompanionHolder
}
