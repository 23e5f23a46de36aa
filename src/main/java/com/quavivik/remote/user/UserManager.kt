/*
 * Keeps the signed-in user's token, id, image, social flag, name and email under fixed keys in one
 * SharedPreferences file, and builds a LoginStatus from them. On construction it copies the token,
 * id, image and social flag from an older preferences file and then deletes them there. Every
 * write uses apply(), so reads in the same process see the new values at once.
 */
package com.quavivik.remote.user

import android.content.SharedPreferences
import com.quavivik.domain.model.LoginStatus

/**
 * Manages user authentication, stores user data, and provides methods to clear user information.
 */
class UserManager(
    private val userPreferences: SharedPreferences,
    oldPreferences: SharedPreferences
) {

    /**
     * Migration runs before any accessor can be called, so the first getStatus already sees the
     * copied values.
     */
    init {
        migrateIfNeeded(oldPreferences)
    }

    /**
     * Stores or reads the auth token in SharedPreferences.
     */
    fun saveToken(token: String?) {
        userPreferences.edit().putString(USER_TOKEN, token).apply()
    }

    fun getToken(): String? = userPreferences.getString(USER_TOKEN, null)

    /**
     * User ID accessors.
     */
    fun saveUserId(userId: String?) {
        userPreferences.edit().putString(USER_ID, userId).apply()
    }

    fun getUserId(): String? = userPreferences.getString(USER_ID, null)

    /**
     * Profile image URL accessors.
     */
    fun saveProfileImage(image: String?) {
        userPreferences.edit().putString(USER_IMAGE, image).apply()
    }

    fun getProfileImage(): String? = userPreferences.getString(USER_IMAGE, null)

    /**
     * Indicates if the user signed in using a social account.
     */
    fun saveSocial(isSocial: Boolean) {
        userPreferences.edit().putBoolean(USER_SOCIAL, isSocial).apply()
    }

    fun isSocial(): Boolean = userPreferences.getBoolean(USER_SOCIAL, false)

    fun saveProfileName(name: String?) {
        userPreferences.edit().putString(USER_FULL_NAME, name).apply()
    }

    fun getProfileName(): String? = userPreferences.getString(USER_FULL_NAME, null)

    fun saveUserEmail(email: String?) {
        userPreferences.edit().putString(USER_EMAIL, email).apply()
    }

    fun getUserEmail(): String? = userPreferences.getString(USER_EMAIL, null)


    /**
     * Retrieves the current login status.
     */
    fun getStatus() = LoginStatus(
        userId = getUserId(),
        isLoggedIn = getToken() != null,
        isSocialProfile = isSocial(),
        userImg = getProfileImage(),
        userFullName = getProfileName(),
        userEmail = getUserEmail()
    )

    /**
     * Clears all stored user data from SharedPreferences.
     */
    fun clear() {
        // Writing null with putString removes the key, so the getters fall back to their null
        // defaults. The social flag is stored as false rather than removed, and each call applies
        // its own editor.
        saveToken(null)
        saveUserId(null)
        saveProfileImage(null)
        saveSocial(false)
        saveProfileName(null)
        saveUserEmail(null)
    }

    private fun migrateIfNeeded(oldPreferences: SharedPreferences) {
        // Runs only when the old file holds a token or a user id. An old image or social flag on
        // its own is left untouched.
        if (!(oldPreferences.contains(USER_TOKEN) || oldPreferences.contains(
                USER_ID
            ))
        ) return
        saveToken(oldPreferences.getString(USER_TOKEN, null))
        saveUserId(oldPreferences.getString(USER_ID, null))
        saveProfileImage(oldPreferences.getString(USER_IMAGE, null))
        // Name and email are not migrated and keep whatever this file already holds.
        saveSocial(oldPreferences.getBoolean(USER_SOCIAL, false))

        // The old keys are removed only after copying, so the check above fails on later
        // constructions.
        oldPreferences.edit()
            .remove(USER_ID)
            .remove(USER_TOKEN)
            .remove(USER_SOCIAL)
            .remove(USER_IMAGE)
            .apply()
    }

    companion object {
        private const val USER_ID = "user_id"
        private const val USER_TOKEN = "token"
        private const val USER_SOCIAL = "social"
        private const val USER_IMAGE = "image"
        private const val USER_FULL_NAME = "user_full_name"
        private const val USER_EMAIL = "user_email"
    }
}
