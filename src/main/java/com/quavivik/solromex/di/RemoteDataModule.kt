/*
 * Builds a Koin module that binds each remote-facing repository interface, plus UserManager, to a
 * definition object declared elsewhere in this package. Koin finds a binding by its type and,
 * where given, its qualifier, so a caller asks for the interface and receives whatever the
 * matching definition builds. Every binding is a single: one instance is built on its first
 * request and then shared by all later requests in the same Koin application. The module must be
 * loaded into Koin at start-up before any of these types can be injected.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.repository.IAddCustomStationRepository
import com.quavivik.domain.repository.IAddFavoriteRepository
import com.quavivik.domain.repository.IAddStationRepository
import com.quavivik.domain.repository.IBuoysByIdRepository
import com.quavivik.domain.repository.IChangeImageRepository
import com.quavivik.domain.repository.IChangeNameRepository
import com.quavivik.domain.repository.IChangePasswordRepository
import com.quavivik.domain.repository.ICheckLoginStatusRepository
import com.quavivik.domain.repository.ICurrentWeatherRepository
import com.quavivik.domain.repository.IDailyForecastRepository
import com.quavivik.domain.repository.IDeleteAccountRepository
import com.quavivik.domain.repository.IDeleteCustomStationRepository
import com.quavivik.domain.repository.IDeleteFavoriteRepository
import com.quavivik.domain.repository.IFavoriteRepository
import com.quavivik.domain.repository.IForgotPasswordRepository
import com.quavivik.domain.repository.IGetChangelogRepository
import com.quavivik.domain.repository.IGetLocationInfoRepository
import com.quavivik.domain.repository.IGoogleTokenRepository
import com.quavivik.domain.repository.ILogOutRepository
import com.quavivik.domain.repository.ILoginRepository
import com.quavivik.domain.repository.IPostPromoReceiptRepository
import com.quavivik.domain.repository.IRadiusRepository
import com.quavivik.domain.repository.IRegisterRepository
import com.quavivik.domain.repository.ISearchRepository
import com.quavivik.domain.repository.ISocialRepository
import com.quavivik.domain.repository.IStationDetailsRepository
import com.quavivik.domain.repository.IStationsDetailsRepository
import com.quavivik.domain.repository.ITideRepository
import com.quavivik.domain.repository.IUpdateCustomStationRepository
import com.quavivik.domain.repository.IUserRepository
import com.quavivik.domain.repository.IVerifierRepository
import com.quavivik.domain.repository.IVerifyPromoRepository
import com.quavivik.domain.repository.IWeatherRepository
import com.quavivik.remote.user.UserManager
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Declaration order does not set build order, because Koin runs a definition only when its type is
 * first requested. A definition that needs another binding from this list can therefore appear
 * above it.
 */
val remoteDataModule = module {
    // Because this is a single, every definition that gets UserManager from Koin shares one
    // instance.
    single<UserManager>(definition = UserManagerDefinition)
    single<IRegisterRepository>(definition = RegisterRepositoryDefinition)
    // ISocialRepository is bound twice, here and below, and the qualifiers keep the two bindings
    // apart. A request for ISocialRepository must name "facebook_repository" or
    // "google_repository" to pick one.
    single<ISocialRepository>(named("facebook_repository"), definition = SocialDefinition)
    single<ILoginRepository>(definition = LoginDefinition)
    // Only a request with named("google_repository") reaches this binding; an unqualified
    // ISocialRepository request matches neither social binding.
    single<ISocialRepository>(named("google_repository"), definition = GoogleRepositoryFactory)
    single<ISearchRepository>(definition = SearchRepositoryFactory)
    single<IUserRepository>(definition = UserRepositoryFactory)
    single<IForgotPasswordRepository>(definition = ForgotPasswordRepositoryFactory)
    single<IChangeImageRepository>(definition = ChangeImageRepositoryFactory)
    single<IChangeNameRepository>(definition = ChangeNameRepositoryDefinition)
    single<IChangePasswordRepository>(definition = ChangePasswordRepositoryDefinition)
    single<IRadiusRepository>(definition = RadiusRepositoryDefinition)
    single<IGoogleTokenRepository>(definition = GoogleTokenRepositoryDefinition)
    single<ILogOutRepository>(definition = LogOutRepositoryDefinition)
    single<IDeleteAccountRepository>(definition = DeleteAccountRepositoryDefinition)
    // Favorites use three separate interfaces, each a distinct type key with its own single
    // instance.
    single<IFavoriteRepository>(definition = FavoriteRepositoryDefinition)
    single<IDeleteFavoriteRepository>(definition = DeleteFavoriteRepositoryDefinition)
    single<IAddFavoriteRepository>(definition = AddFavoriteRepositoryDefinition)
    // IStationDetailsRepository and IStationsDetailsRepository differ by one letter but are
    // separate keys, so requesting the wrong one returns the other binding rather than failing.
    single<IStationDetailsRepository>(definition = StationDetailsRepositoryDefinition)
    single<IStationsDetailsRepository>(definition = StationsDetailsRepositoryDefinition)
    single<IAddStationRepository>(definition = AddStationRepositoryDefinition)
    // Custom stations have separate add, update and delete bindings, each resolved on its own.
    single<IAddCustomStationRepository>(definition = AddCustomStationRepositoryDefinition)
    single<IUpdateCustomStationRepository>(definition = UpdateCustomStationDefinition)
    single<IDeleteCustomStationRepository>(definition = DeleteCustomStationDefinition)
    single<ICurrentWeatherRepository>(definition = CurrentWeatherDefinition)
    single<IBuoysByIdRepository>(definition = BuoysByIdDefinition)
    single<IDailyForecastRepository>(definition = DailyForecastDefinition)
    single<IWeatherRepository>(definition = WeatherDefinition)
    single<ITideRepository>(definition = TideDefinition)
    single<IGetChangelogRepository>(definition = ChangelogDefinition)
    single<IGetLocationInfoRepository>(definition = LocationInfoDefinition)
    single<IPostPromoReceiptRepository>(definition = PostPromoReceiptDefinition)
    single<IVerifyPromoRepository>(definition = VerifyPromoDefinition)
    single<ICheckLoginStatusRepository>(definition = CheckLoginStatusDefinition)
    // A new repository needs its own single line in this module with its interface type, or Koin
    // cannot resolve it when it is injected.
    single<IVerifierRepository>(definition = VerifierDefinition)
}
