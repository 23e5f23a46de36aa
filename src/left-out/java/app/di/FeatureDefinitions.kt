/*
 * Creates Koin-provided objects chosen by id, with one exception. Ids 0 to 6 treat p1 as the
 * resolving Scope. Any other id treats p1 as a wind and wave result and p2 as a language string,
 * and publishes them to the widget state instead of creating anything. The Scope cast therefore
 * sits inside each branch rather than before the when.
 */
package app.di

import androidx.room.Room
import com.quavivik.domain.model.results.wind.WindWaveResult
import com.quavivik.local.database.AppDatabase
import contract.TideRepository
import contract.WeatherContract
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.remote.repository.AddStationRepositoryImpl
import app.remote.repository.UserRepositoryImpl
import usecase.AstronomyTideUseCase
import usecase.WindWaveUseCase
import app.viewmodel.OverviewTopViewModel
import viewmodel.ProfileViewModel
import app.widget.WidgetData

class FeatureDefinitions(val id: Int) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (id) {
            0 -> {
                val scope = p1 as Scope
                // Builds the Room database file app.db with every migration from
                // AppDatabase.migrations(), spread into the vararg; Room uses them to upgrade an
                // older stored schema.
                Room.databaseBuilder(
                    scope.androidContext(),
                    AppDatabase::class.java,
                    "app.db"
                )
                    .addMigrations(*AppDatabase.migrations().toTypedArray())
                    .build()
            }
            1 -> {
                val scope = p1 as Scope
                AddStationRepositoryImpl(
                    scope.get(),
                    scope.get(named("userManager"))
                )
            }
            2 -> {
                val scope = p1 as Scope
                UserRepositoryImpl(scope.get(), scope.get(named("userManager")))
            }
            3 -> {
                val scope = p1 as Scope
                val it: WeatherContract = scope.get()
                WindWaveUseCase(it)
            }
            4 -> {
                val scope = p1 as Scope
                val it: TideRepository = scope.get()
                AstronomyTideUseCase(it)
            }
            5 -> {
                val scope = p1 as Scope
                OverviewTopViewModel(
                    scope.get(),
                    scope.get(named("daily_forecast")),
                    scope.get(named("getSavedStation"))
                )
            }
            6 -> {
                val scope = p1 as Scope
                ProfileViewModel(
                    scope.get(named("user")),
                    scope.get(named("get_changelog")),
                    scope.get(named("loginStatus")),
                    scope.get(named("log_out"))
                )
            }
            else -> {
                val it = p1 as WindWaveResult
                val lang = p2 as String

                // Replaces the widget's wave state with a success holding the hours paired with
                // the language. The branch then returns Unit because nothing is constructed.
                WidgetData.waveState.value = Result.success(it.hours to lang)
                Unit
            }
        }
    }
}
