/*
 * Acts as a Koin definition function: Koin calls invoke with the resolving scope, and the selector
 * fixed at construction picks which object is built, with its dependencies pulled from that scope.
 * Selectors 0 to 4 each have a branch, and any other value, negative ones included, builds the
 * sign-in view model.
 */
package app.di

import androidx.lifecycle.ProcessLifecycleOwner
import api.ApiService
import api.SessionStore
import app.network.ConnectionDetector
import app.remote.repository.AuthRepositoryImpl
import app.remote.repository.WeatherRepository
import app.viewmodel.SignInViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import repository.LocaleRepository
import repository.LogOutRepository
import usecase.LogOutUseCase
import usecase.UseCase
import usecase.VerifierUseCase

class AuthDefinitions(@JvmField val selector: Int) : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any = when (selector) {
        0 -> {
            val context = scope.androidContext()
            val connectionDetector = ConnectionDetector(context)
            // The detector follows the lifecycle of the whole process.
            ProcessLifecycleOwner.get().lifecycle.addObserver(connectionDetector)
            connectionDetector
        }
        1 -> {
            WeatherRepository(scope.get<ApiService>())
        }
        2 -> {
            AuthRepositoryImpl(scope.get<ApiService>(), scope.get<SessionStore>())
        }
        3 -> {
            VerifierUseCase(scope.get<LocaleRepository>())
        }
        4 -> {
            LogOutUseCase(scope.get<LogOutRepository>())
        }
        else -> {
            // The use case is looked up under the "login" qualifier, so an unqualified UseCase
            // definition does not satisfy this call.
            SignInViewModel(scope.get<UseCase>(named("login")))
        }
    }
}
