/*
 * Koin calls invoke to build one of six objects, and the selector chosen at construction decides
 * which, with each argument coming from the calling scope. Selector 0 builds a service on the
 * "external_client" HttpClient, and any selector outside 0 to 4 builds the wind and wave view
 * model.
 */
package app.di

import account.UserManager
import api.ApiService
import api.SessionStore
import app.network.ConnectionDetector
import app.remote.repository.DailyForecastRepository
import app.remote.repository.UserAccountRepository
import app.viewmodel.WindWaveViewModel
import http.HttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import repository.ChangeNameRepository
import repository.PreferencesRepository
import usecase.ChangeNameUseCase
import usecase.GetSavedStationUseCase
import usecase.UseCase
import usecase.VerifyPromoUseCase

class WeatherDefinitions(@JvmField val selector: Int) : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any = when (selector) {
        0 -> {
            val qualifier = DelegateHandler.namedQualifier(scope, "\$this\$single", parameters, "it", "external_client")
            ServiceBuilder.build(scope.get<HttpClient>(qualifier), "https://api.openweathermap.org/data/2.5/")
        }
        1 -> DailyForecastRepository(scope.get<SessionStore>())
        2 -> UserAccountRepository(
            scope.get<ApiService>(),
            scope.get<UserManager>(named("userManager"))
        )
        3 -> VerifyPromoUseCase(scope.get<PreferencesRepository>())
        4 -> {
            ChangeNameUseCase(scope.get<ChangeNameRepository>())
        }
        else -> {
            val connectionDetector = scope.get<ConnectionDetector>()
            val getSavedStation = scope.get<GetSavedStationUseCase>(named("getSavedStation"))
            val weather = scope.get<UseCase>(named("weather"))
            // Follows the same shape as the station details view model in TidesDefinitions, but
            // passes the "weather" use case as the second argument.
            WindWaveViewModel(connectionDetector, weather, getSavedStation)
        }
    }
}
