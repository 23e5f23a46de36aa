/*
 * Creates Koin-provided objects: p1 is cast to the resolving Scope, p2 is not read, and id picks
 * which repository, use case or view model is built from dependencies resolved there.
 */
package app.di

import com.quavivik.local.database.AppDatabase
import contract.FacebookRepository
import contract.ForgotPasswordRepository
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.remote.repository.AddCustomStationRepository
import app.remote.repository.RemoteDataSource
import station.LocalStationRepository
import usecase.ForgotPasswordUseCase
import usecase.RegisterUseCase
import app.viewmodel.AddStationViewModel
import app.viewmodel.SearchViewModel

class DataDefinitions(val id: Int) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as Scope
        return when (id) {
            0 -> {
                // The database is looked up under the "database" qualifier, and both the favorites
                // DAO and the station saver come from that one instance.
                val database: AppDatabase = scope.get(named("database"))
                LocalStationRepository(database.favoriteDao(), database.stationSaver())
            }
            1 -> {
                AddCustomStationRepository(scope.get())
            }
            2 -> {
                RemoteDataSource(scope.get())
            }
            3 -> {
                val it: FacebookRepository = scope.get()
                RegisterUseCase(it)
            }
            4 -> {
                val it: ForgotPasswordRepository = scope.get()
                ForgotPasswordUseCase(it)
            }
            5 -> {
                AddStationViewModel(scope.get(named("add_station")))
            }
            else -> {
                // Any id outside 0 to 5 builds the search view model.
                SearchViewModel(scope.get(), scope.get(named("search")))
            }
        }
    }
}
