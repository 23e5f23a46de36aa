/*
 * Koin module that builds a service from the google_service instance, wires it into a location
 * repository and three use cases, and supplies the main view model.
 */
package app.di

import api.GoogleApiService
import app.remote.repository.GetLocationInfoRepository
import app.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import usecase.AddFavoriteUseCase
import usecase.RadiusUseCase
import usecase.StationsDetailsUseCase

val googleModule = module {
    // Service interface created from the "google_service" Retrofit instance
    single { get<Jd.D_2>(named("google_service")).b(GoogleApiService::class.java) }
    single { GetLocationInfoRepository(get()) }
    single { StationsDetailsUseCase(get()) }
    single { RadiusUseCase(get()) }
    single { AddFavoriteUseCase(get()) }
    // Arguments are positional: the two untyped get() calls are resolved by the parameter types
    // Kotlin infers, and the last two by their qualifiers, so their order must follow the
    // MainViewModel constructor.
    viewModel { MainViewModel(get(), get(), get(named("verify_promo")), get(named("loginStatus"))) }
}
