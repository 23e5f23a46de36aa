/*
 * Gives Koin a function that builds UserManager from two SharedPreferences instances, both looked
 * up in the calling scope by qualifier.
 */
package com.quavivik.solromex.di

import android.content.SharedPreferences
import com.quavivik.remote.user.UserManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object UserManagerDefinition : (Scope, DefinitionParameters) -> UserManager {

    override fun invoke(scope: Scope, parameterList: DefinitionParameters): UserManager {
        // Both lookups request the same type, so only the qualifier tells them apart; each name
        // must be registered.
        val securePreferences = scope.get<SharedPreferences>(named("securePrefs"))
        val settingsPreferences = scope.get<SharedPreferences>(named("settingsPrefs"))
        // Argument order matters: swapping the two stores still compiles because their types
        // match.
        return UserManager(securePreferences, settingsPreferences)
    }
}
