/*
 * Supplies Koin with one of six objects picked by the construction-time selector, resolving each
 * constructor argument from the calling scope. Selector 0 builds a service on the client qualified
 * "external_client", and any selector outside 0 to 4 yields a ViewModelBase with no dependencies.
 */
package app.di

import api.ApiService
import api.TideService
import app.remote.repository.GoogleSocialRepositoryImpl
import app.remote.repository.TideRepositoryImpl
import app.viewmodel.ViewModelBase
import http.HttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import repository.DeleteAccountContract
import repository.SavedStationRepository
import usecase.DeleteAccountUseCase
import usecase.GetSavedStationsUseCase

class GoogleDefinitions(@JvmField val selector: Int) : (Scope, DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any = when (selector) {
        0 -> {
            val qualifier = DelegateHandler.namedQualifier(scope, "\$this\$single", parameters, "it", "external_client")
            ServiceBuilder.build(scope.get<HttpClient>(qualifier), "https://www.googleapis.com/")
        }
        1 -> {
            TideRepositoryImpl(scope.get<TideService>())
        }
        2 -> {
            GoogleSocialRepositoryImpl(scope.get<ApiService>())
        }
        3 -> {
            // The repository must be bound under "savedStationRepository"; the helper's other
            // arguments do not change the qualifier.
            val qualifier = DelegateHandler.namedQualifier(scope, "\$this\$single", parameters, "it", "savedStationRepository")
            GetSavedStationsUseCase(scope.get<SavedStationRepository>(qualifier))
        }
        4 -> {
            DeleteAccountUseCase(scope.get<DeleteAccountContract>())
        }
        else -> {
            ViewModelBase()
        }
    }
}
