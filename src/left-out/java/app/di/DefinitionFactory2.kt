/*
 * Builds one object for a Koin definition, choosing by the constructor number among shared
 * preferences, two repositories, two use cases and two view models. Each object takes its
 * dependencies from the resolving scope.
 */
package app.di

import app.remote.repository.ChangePasswordRepository
import app.data.SessionRepository
import app.datasource.ApiService
import app.datasource.SessionStore
import app.message.MessageHandler
import app.network.ConnectionDetector
import app.repository.ICurrentWeatherRepository
import app.repository.ISavedStationRepository
import usecase.CurrentWeatherUseCase
import usecase.GetSavedStationUseCase
import usecase.UpdateSavedStationFavoriteUseCase
import usecase.UseCase
import app.viewmodel.ChangePasswordViewModel
import app.viewmodel.TideViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/** Koin definitions selected by [variant]; any variant above 5 builds the tide view model. */
class DefinitionFactory2(private val variant: Int) : (Scope, DefinitionParameters) -> Any {
    /**
     * Each get passes the dependency class, an optional qualifier and null parameters, so the
     * caller's DefinitionParameters are not forwarded. A missing or wrongly qualified binding
     * makes resolution throw.
     */
    override fun invoke(receiver: Scope, ps: DefinitionParameters): Any = when (variant) {
        // Mode 0 is Context.MODE_PRIVATE. AppModuleConfig binds this result as the "settingsPrefs"
        // singleton.
        0 -> receiver.androidApplication().getSharedPreferences("com.example.settings_preferences", 0)
        1 -> SessionRepository(receiver.get(SessionStore::class, null, null))
        2 -> ChangePasswordRepository(receiver.get(ApiService::class, null, null))
        3 -> CurrentWeatherUseCase(receiver.get(ICurrentWeatherRepository::class, null, null))
        4 -> UpdateSavedStationFavoriteUseCase(receiver.get(ISavedStationRepository::class, named("savedStationRepository"), null))
        // Both view models request the general UseCase type, so only the qualifier decides which
        // use case is injected: "change_password" here, and "extreme_points" and
        // "astronomy_points" for the tide view model.
        5 -> ChangePasswordViewModel(receiver.get(MessageHandler::class, null, null), receiver.get(UseCase::class, named("change_password"), null))
        else -> TideViewModel(receiver.get(ConnectionDetector::class, null, null), receiver.get(UseCase::class, named("extreme_points"), null), receiver.get(UseCase::class, named("astronomy_points"), null), receiver.get(GetSavedStationUseCase::class, named("getSavedStation"), null))
    }
}
