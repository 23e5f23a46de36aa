/*
 * Koin module that turns the base service into a remote source and a favorites repository, wires
 * use cases to them and supplies the auth view model; each single is built lazily once and shared.
 */
package app.di

import api.ApiService
import app.remote.repository.AddFavoriteRepository
import app.remote.repository.BaseRemoteSource
import app.viewmodel.AuthViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import usecase.FavoritesUseCase
import usecase.FetchSavedStationsUseCase

val baseModule = module {
    // Service interface created from the "base" Retrofit instance
    single { get<Jd.D_2>(named("base")).b(ApiService::class.java) }
    single { BaseRemoteSource(get()) }
    single { AddFavoriteRepository(get()) }
    // Koin resolves this qualifier by exact name, so a missing named definition fails only when
    // this is first requested.
    single { FetchSavedStationsUseCase(get(named("savedStationRepository"))) }
    single { FavoritesUseCase(get()) }
    viewModel { AuthViewModel(get(named("register")), get(named("login"))) }
}
