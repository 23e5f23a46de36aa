/*
 * Builds one of six objects for Koin according to the selector set at construction, fetching every
 * dependency from the calling scope. Selector 0 builds a service on the "internal_client"
 * HttpClient, and selectors outside 0 to 4 build the station details view model.
 */
package app.di

import api.ApiService
import api.GoogleApiService
import app.network.ConnectionDetector
import app.remote.repository.BuoysByIdRepositoryImpl
import app.remote.repository.GoogleTokenRepository
import app.viewmodel.StationDetailsViewModel
import http.HttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import repository.ChangeImageRepository
import repository.FacebookRepository2
import usecase.ChangeImageUseCase
import usecase.GetSavedStationUseCase
import usecase.SocialLoginUseCase
import usecase.UseCase

class TidesDefinitions(@JvmField val selector: Int) : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any = when (selector) {
        0 -> {
            val qualifier = DelegateHandler.namedQualifier(scope, "\$this\$single", parameters, "it", "internal_client")
            ServiceBuilder.build(scope.get<HttpClient>(qualifier), "https://api.coastal-data.example")
        }
        1 -> {
            BuoysByIdRepositoryImpl(scope.get<ApiService>())
        }
        2 -> {
            GoogleTokenRepository(scope.get<GoogleApiService>())
        }
        3 -> {
            // The FacebookRepository2 instance is taken from the binding named
            // "google_repository", not from an unqualified one.
            val qualifier = DelegateHandler.namedQualifier(scope, "\$this\$single", parameters, "it", "google_repository")
            SocialLoginUseCase(scope.get<FacebookRepository2>(qualifier))
        }
        4 -> {
            ChangeImageUseCase(scope.get<ChangeImageRepository>())
        }
        else -> {
            val connectionDetector = scope.get<ConnectionDetector>()
            val getSavedStation = scope.get<GetSavedStationUseCase>(named("getSavedStation"))
            val stationDetails = scope.get<UseCase>(named("station_details"))
            // The lookups run in one order, but the constructor takes the "station_details" use
            // case before the "getSavedStation" one, so keep this argument order. The unqualified
            // ConnectionDetector is the single registered in ModuleBuilder, so it is shared with
            // the other view models.
            StationDetailsViewModel(connectionDetector, stationDetails, getSavedStation)
        }
    }
}
