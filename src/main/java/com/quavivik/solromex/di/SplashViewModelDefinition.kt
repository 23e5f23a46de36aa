/*
 * Builds a SplashViewModel for Koin. Its only input is the SharedPreferences instance registered
 * under "settingsPrefs".
 */
package com.quavivik.solromex.di

import android.content.SharedPreferences
import com.quavivik.solromex.viewModels.SplashViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object SplashViewModelDefinition : Function2<Scope, DefinitionParameters, SplashViewModel> {

    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): SplashViewModel {
        // The qualifier picks this one SharedPreferences binding out of any others registered with
        // the same type.
        val preferences = scope
            .get<SharedPreferences>(named("settingsPrefs"))
        return SplashViewModel(preferences)
    }
}
