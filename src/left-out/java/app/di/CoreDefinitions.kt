/*
 * Builds the objects behind Koin definitions. invoke receives the resolving Scope as p1 and
 * ignores p2, and the id fixed at construction selects which object is created. Each get call
 * resolves a dependency from that scope by type or by named qualifier, so these names must match
 * the qualifiers the modules register, or resolution throws.
 */
package app.di

import android.content.Context
import api.SessionStore
import contract.BuoysByIdRepository
import contract.SavedStationRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.remote.repository.GoogleLoginRepository
import app.remote.repository.StationsDetailsRepository
import usecase.BuoysByIdUseCase
import usecase.SavedDataStateUseCase
import app.viewmodel.DataViewModel
import app.viewmodel.FavoriteViewModel

class CoreDefinitions(val id: Int) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as Scope
        return when (id) {
            0 -> {
                // Id 0 opens a SharedPreferences file in private mode from the application
                // context, so other apps cannot read it.
                scope.androidApplication().getSharedPreferences(
                    "com.quavivik.secure_preferences",
                    Context.MODE_PRIVATE
                )
            }
            1 -> {
                val sessionStore: SessionStore = scope.get()
                StationsDetailsRepository(sessionStore)
            }
            2 -> {
                GoogleLoginRepository(scope.get(), scope.get(named("userManager")))
            }
            3 -> {
                val it: BuoysByIdRepository = scope.get()
                BuoysByIdUseCase(it)
            }
            4 -> {
                val it: SavedStationRepository =
                    scope.get(
                        qualifier = named("savedStationRepository")
                    )
                SavedDataStateUseCase(it)
            }
            5 -> {
                FavoriteViewModel(
                    scope.get(named("get_changelog")),
                    scope.get(named("isSavedDataUpToDate"))
                )
            }
            else -> {
                // Any id outside 0 to 5 lands here, including negatives, and builds a
                // DataViewModel from two unqualified dependencies and eight named ones.
                DataViewModel(
                    scope.get(), scope.get(), scope.get(named("settingsPrefs")),
                    scope.get(named("radius")),
                    scope.get(named("savedFavoriteStations")),
                    scope.get(named("savedNearestStations")),
                    scope.get(named("updateSavedStationFavorite")),
                    scope.get(named("stations_details")),
                    scope.get(named("add_favorite")),
                    scope.get(named("delete_favorite"))
                )
            }
        }
    }
}
