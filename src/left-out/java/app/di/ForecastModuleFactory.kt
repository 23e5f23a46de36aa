/*
 * Builds one Koin definition per instance. The kind fixed at construction picks a branch in
 * invoke, which pulls every constructor argument from the given Scope and ignores the definition
 * parameters. Kinds 0 to 4 yield two remote repositories, two use cases and
 * DailyForecastViewModel. Any other value, negative ones included, yields ChangelogViewModel.
 */
package app.di

import app.domain.repository.ExportRepository
import app.domain.repository.ForecastRepository
import app.network.ConnectionDetector
import app.remote.api.ApiService
import app.remote.repository.ChangeNameRepositoryImpl
import app.remote.repository.DeleteCustomStationRepository
import app.viewmodel.ChangelogViewModel
import app.viewmodel.DailyForecastViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import usecase.GetSavedStationUseCase
import usecase.LocationInfoUseCase
import usecase.SearchUseCase

/**
 * Koin definitions; [kind] selects which one is created.
 */
class ForecastModuleFactory(@JvmField val kind: Int) : (Scope, DefinitionParameters) -> Any {
    override fun invoke(p1: Scope, p2: DefinitionParameters): Any = when (kind) {
        0 -> DeleteCustomStationRepository(p1.get<ApiService>())
        1 -> ChangeNameRepositoryImpl(p1.get<ApiService>())
        2 -> LocationInfoUseCase(p1.get<ExportRepository>())
        3 -> SearchUseCase(p1.get<ForecastRepository>())
        // The two qualified lookups take their type from the constructor parameter, so resolution
        // fails unless a definition with that qualifier matches that type.
        4 -> DailyForecastViewModel(
            p1.get<ConnectionDetector>(),
            p1.get(named("daily_forecast")),
            p1.get<GetSavedStationUseCase>(named("getSavedStation")),
        )
        else -> ChangelogViewModel(
            p1.get(named("get_changelog")),
        )
    }
}
