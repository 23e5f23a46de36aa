/*
 * Builds one of five app objects from a Koin scope, chosen by the integer kind; constructor
 * arguments come from the scope and the parameters go unused.
 */
package app.di

import app.remote.repository.LoginRepository
import app.viewmodel.HomePageViewModel
import app.viewmodel.SplashViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import usecase.LoginUseCase
import usecase.StringResultUseCase

// `kind` selects which definition this factory builds.
class DefinitionFactory(val kind: Int) : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        // Kinds outside 0 to 3, such as 7 or -1, all yield the home page view model.
        return when (kind) {
            0 -> LoginRepository(
                scope.get(),
                scope.get(named("userManager"))
            )
            1 -> StringResultUseCase(scope.get())
            2 -> LoginUseCase(scope.get())
            3 -> SplashViewModel(scope.get(named("settingsPrefs")))
            else -> HomePageViewModel(
                scope.get(named("get_changelog")),
                scope.get(named("isSavedDataUpToDate"))
            )
        }
    }
}
