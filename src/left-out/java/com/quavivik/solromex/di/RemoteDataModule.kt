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
 * Every binding here is a `single`, so the container holds at most one instance of each interface
 * and shares it among all callers. None sets createdAtStart, so each instance is built the first
 * time it is requested, not in the order listed. Reordering these lines does not change
 * construction order or dependency resolution.
 */
val remoteDataModule = module {
    // UserManager is bound by its concrete class rather than an interface, so consumers must
    // request UserManager itself.
    single<UserManager> { userManagerDefinition() }
    single<IRegisterRepository> { registerRepositoryDefinition() }
    // The two ISocialRepository bindings share a type and differ only by qualifier, so callers
    // must ask for named("facebook_repository") or named("google_repository") with the exact same
    // string. An unqualified ISocialRepository lookup matches neither binding.
    single<ISocialRepository>(named("facebook_repository")) { facebookSocialRepositoryDefinition() }
    single<ILoginRepository> { loginRepositoryDefinition() }
    // This string must differ from the Facebook qualifier. If the two names were the same, this
    // binding would replace the Facebook one for that key.
    single<ISocialRepository>(named("google_repository")) { googleSocialRepositoryDefinition() }
    single<ISearchRepository> { searchRepositoryDefinition() }
    single<IUserRepository> { userRepositoryDefinition() }
    single<IForgotPasswordRepository> { forgotPasswordRepositoryDefinition() }
    single<IChangeImageRepository> { changeImageRepositoryDefinition() }
    single<IChangeNameRepository> { changeNameRepositoryDefinition() }
    single<IChangePasswordRepository> { changePasswordRepositoryDefinition() }
    single<IRadiusRepository> { radiusRepositoryDefinition() }
    single<IGoogleTokenRepository> { googleTokenRepositoryDefinition() }
    single<ILogOutRepository> { logOutRepositoryDefinition() }
    single<IDeleteAccountRepository> { deleteAccountRepositoryDefinition() }
    single<IFavoriteRepository> { favoriteRepositoryDefinition() }
    single<IDeleteFavoriteRepository> { deleteFavoriteRepositoryDefinition() }
    single<IAddFavoriteRepository> { addFavoriteRepositoryDefinition() }
    single<IStationDetailsRepository> { stationDetailsRepositoryDefinition() }
    single<IStationsDetailsRepository> { stationsDetailsRepositoryDefinition() }
    single<IAddStationRepository> { addStationRepositoryDefinition() }
    single<IAddCustomStationRepository> { addCustomStationRepositoryDefinition() }
    single<IUpdateCustomStationRepository> { updateCustomStationRepositoryDefinition() }
    single<IDeleteCustomStationRepository> { deleteCustomStationRepositoryDefinition() }
    single<ICurrentWeatherRepository> { currentWeatherRepositoryDefinition() }
    single<IBuoysByIdRepository> { buoysByIdRepositoryDefinition() }
    single<IDailyForecastRepository> { dailyForecastRepositoryDefinition() }
    single<IWeatherRepository> { weatherRepositoryDefinition() }
    single<ITideRepository> { tideRepositoryDefinition() }
    single<IGetChangelogRepository> { getChangelogRepositoryDefinition() }
    single<IGetLocationInfoRepository> { getLocationInfoRepositoryDefinition() }
    single<IPostPromoReceiptRepository> { postPromoReceiptRepositoryDefinition() }
    single<IVerifyPromoRepository> { verifyPromoRepositoryDefinition() }
    single<ICheckLoginStatusRepository> { checkLoginStatusRepositoryDefinition() }
    single<IVerifierRepository> { verifierRepositoryDefinition() }
}
