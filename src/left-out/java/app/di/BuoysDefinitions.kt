/*
 * Builds one of six objects for Koin, chosen by the selector given at construction; selectors 0 to
 * 4 have their own branch, and every other value creates a message handler from the Android
 * context. Each dependency is resolved from the calling scope, which throws if no matching
 * definition exists.
 */
package app.di

import android.content.SharedPreferences
import api.ApiService
import api.SessionStore
import app.message.MessageHandler
import app.remote.repository.CurrentWeatherRepository
import app.remote.repository.RadiusRepository
import http.HttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import repository.PointsRepository
import repository.UserRepository
import usecase.GetUserUseCase
import usecase.PromoReceiptUseCase

class BuoysDefinitions(@JvmField val selector: Int) : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any = when (selector) {
        0 -> {
            // Only the last argument shapes the qualifier, so this picks the HttpClient bound
            // under "internal_client".
            val qualifier = DelegateHandler.namedQualifier(scope, "\$this\$single", parameters, "it", "internal_client")
            ServiceBuilder.build(scope.get<HttpClient>(qualifier), "https://api.marine-app.example/api/")
        }
        1 -> {
            CurrentWeatherRepository(
                scope.get<SessionStore>(),
                scope.get<SharedPreferences>(named("settingsPrefs"))
            )
        }
        2 -> {
            RadiusRepository(scope.get<ApiService>())
        }
        3 -> {
            PromoReceiptUseCase(scope.get<PointsRepository>())
        }
        4 -> {
            GetUserUseCase(scope.get<UserRepository>())
        }
        else -> {
            MessageHandler(scope.androidContext())
        }
    }
}
