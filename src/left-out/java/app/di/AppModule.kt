/*
 * Registers with Koin the login repository and two use cases as singletons, plus the splash and
 * home page view models.
 */
package app.di

import app.remote.repository.LoginRepository
import app.viewmodel.HomePageViewModel
import app.viewmodel.SplashViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import usecase.LoginUseCase
import usecase.StringResultUseCase

/**
 * Application-level Koin dependencies.
 */
val AppModule = module {
    // Named qualifiers must match definitions registered under those names, or Koin fails when it
    // builds this object.
    single { LoginRepository(get(), get(named("userManager"))) }

    single { StringResultUseCase(get()) }
    single { LoginUseCase(get()) }

    viewModel { SplashViewModel(get(named("settingsPrefs"))) }

    viewModel { HomePageViewModel(get(named("get_changelog")), get(named("isSavedDataUpToDate"))) }
}
