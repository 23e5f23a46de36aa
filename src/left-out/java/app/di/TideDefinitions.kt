package app.di

import api.TideService
import app.remote.repository.PostPromoReceiptRepository
import app.viewmodel.SocialSignInViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import usecase.AddStationUseCase
import usecase.ClearNearestStationsUseCase
import usecase.StationDetailsUseCase

/**
 * Koin module that builds a service from the "tide" instance, wires it into a promo receipt
 * repository and three use cases, and supplies the social sign-in view model.
 */
val tideModule = module {
    // Service interface created from the "tide" Retrofit instance
    single { get<Jd.D_2>(named("tide")).b(TideService::class.java) }
    single { PostPromoReceiptRepository(get()) }
    single { AddStationUseCase(get()) }
    single { ClearNearestStationsUseCase(get(named("savedStationRepository"))) }
    single { StationDetailsUseCase(get()) }
    // The three dependencies share no type hint, so each comes from its own qualifier, and their
    // order must match the constructor's parameters.
    viewModel { SocialSignInViewModel(get(named("facebook")), get(named("google")), get(named("google_token"))) }
}
