/*
 * Koin module that builds a service from the "weather" instance, wires a user remote source and
 * two use cases, and supplies the forgot-password view model.
 */
package app.di

import api.SessionStore
import app.remote.repository.UserRemoteSource
import app.viewmodel.ForgotPasswordViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import usecase.DeleteFavoriteUseCase
import usecase.SaveStationsUseCase

val weatherModule = module {
    // Service interface created from the "weather" Retrofit instance
    single { get<Jd.D_2>(named("weather")).b(SessionStore::class.java) }
    // The untyped get() is resolved from the first constructor parameter's type, and the second
    // from the userManager qualifier.
    single { UserRemoteSource(get(), get(named("userManager"))) }
    single { SaveStationsUseCase(get(named("savedStationRepository"))) }
    single { DeleteFavoriteUseCase(get()) }
    viewModel { ForgotPasswordViewModel(get(named("forgot_password"))) }
}
