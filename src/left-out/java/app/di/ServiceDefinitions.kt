/*
 * Creates Koin-provided objects: p1 is cast to the resolving Scope, p2 is not read, and id selects
 * a user manager, repository, use case or view model. Each is built from dependencies resolved
 * there by type or by named qualifier.
 */
package app.di

import contract.DailyForecastContract
import contract.TideRepository
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.remote.repository.RegisterRepository
import app.remote.repository.SearchRepository
import usecase.ExtremeTideUseCase
import usecase.ForecastDailyUseCase
import user.UserManager
import app.viewmodel.DetailsViewModel
import app.viewmodel.SettingsViewModel

class ServiceDefinitions(val id: Int) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as Scope
        return when (id) {
            0 -> {
                // The user manager is given two qualified preference objects, the secure one and
                // the settings one; both must be registered under exactly these names.
                UserManager(
                    scope.get(named("securePrefs")),
                    scope.get(named("settingsPrefs"))
                )
            }
            1 -> {
                RegisterRepository(scope.get())
            }
            2 -> {
                SearchRepository(scope.get())
            }
            3 -> {
                val it: DailyForecastContract = scope.get()
                ForecastDailyUseCase(it)
            }
            4 -> {
                val it: TideRepository = scope.get()
                ExtremeTideUseCase(it)
            }
            5 -> {
                DetailsViewModel(
                    scope.get(),
                    scope.get(named("checkSurfaceType")),
                    scope.get(named("update_custom_station")),
                    scope.get(named("delete_custom_station")),
                    scope.get(named("get_changelog")),
                    scope.get(named("getSavedStation")),
                    scope.get(named("buoys_by_id"))
                )
            }
            else -> {
                // Any id outside 0 to 5 builds the settings view model.
                SettingsViewModel(scope.get(named("get_changelog")))
            }
        }
    }
}
