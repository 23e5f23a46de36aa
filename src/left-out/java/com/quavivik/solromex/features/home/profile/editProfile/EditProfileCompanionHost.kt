/*
 * Declares an empty class whose only member is a named, empty companion object.
 */
package com.quavivik.solromex.features.home.profile.editProfile

class EditProfileCompanionHost {
    companion object EditProfileCompanion
}
