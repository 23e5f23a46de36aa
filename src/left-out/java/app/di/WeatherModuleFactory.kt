/*
 * Puts Koin definitions and one widget callback behind a single untyped two-argument function
 * chosen by kind. Kinds 0 to 5 cast the first argument to a Scope and build a repository, use case
 * or view model from resolved dependencies, ignoring the second argument. Any other kind instead
 * expects a WindWaveResult and a String, publishes to WidgetData.windState and returns Unit rather
 * than a built object.
 */
package app.di

import app.domain.repository.CacheRepository
import app.domain.repository.SyncRepository
import app.message.MessageHandler
import app.network.ConnectionDetector
import app.remote.api.ApiService
import app.remote.repository.ChangeImageRepositoryImpl
import app.remote.repository.UpdateCustomStationRepositoryImpl
import app.viewmodel.ChangeStationViewModel
import app.viewmodel.OverviewBottomViewModel
import app.widget.WidgetData
import com.quavivik.domain.model.results.wind.WindWaveResult
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import usecase.ChangelogUseCase
import usecase.GetSavedStationUseCase
import usecase.GoogleTokenUseCase
import usecase.LoginStatusProvider

/**
 * Shared two-argument function; [kind] selects which Koin definition or callback it runs.
 */
class WeatherModuleFactory(@JvmField val kind: Int) : (Any?, Any?) -> Any? {
    /**
     * Nothing checks the casts against kind: a non-Scope for kinds 0 to 5, or wrong argument types
     * for the fallback, throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> UpdateCustomStationRepositoryImpl((p1 as Scope).get<ApiService>())
        1 -> ChangeImageRepositoryImpl((p1 as Scope).get<ApiService>())
        2 -> ChangelogUseCase((p1 as Scope).get<SyncRepository>())
        3 -> GoogleTokenUseCase((p1 as Scope).get<CacheRepository>())
        4 -> {
            val scope = p1 as Scope
            val connectionDetector = scope.get<ConnectionDetector>()
            // Resolved before the other use cases, in the same order as the dependencies are requested.
            val getSavedStation = scope.get<GetSavedStationUseCase>(named("getSavedStation"))
            OverviewBottomViewModel(
                connectionDetector,
                scope.get(named("top_overview")),
                scope.get(named("weather")),
                getSavedStation,
            )
        }
        5 -> {
            val scope = p1 as Scope
            ChangeStationViewModel(
                scope.get<ConnectionDetector>(),
                scope.get<MessageHandler>(),
                scope.get(named("search")),
                scope.get<LoginStatusProvider>(named("loginStatus")),
            )
        }
        else -> {
            val result = p1 as WindWaveResult
            val s = p2 as String
            // Publishes the result's hours paired with the given string to the widget state.
            WidgetData.windState.value = Result.success(result.hours to s)
            // The result is always non-null. For example, kind 6 with invoke(result, "x") stores
            // success(result.hours to "x") and hands back Unit.
            Unit
        }
    }
}
