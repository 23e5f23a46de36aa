/*
 * Registers the app's domain use cases in a Koin module, and also offers plain factory functions
 * that build the same use cases from a repository passed in by the caller. In the module, each
 * factory lambda calls get() to resolve the use case's single constructor argument. The matching
 * provide function shows that this argument is a repository interface, so the repository
 * definitions must be loaded into the same Koin application before any use case is requested. Most
 * definitions are also bound to a BaseUseCase typed by input and result, so consumers can ask for
 * that abstraction instead of the concrete class. The provide functions return the same
 * abstraction without needing a Koin container.
 */
package com.quavivik.solromex.di

import com.quavivik.domain.model.LocationInfo
import com.quavivik.domain.model.SavedDataState
import com.quavivik.domain.model.parameters.AddCustomStationParameter
import com.quavivik.domain.model.parameters.AddFavoriteParameter
import com.quavivik.domain.model.parameters.ChangeImageParameter
import com.quavivik.domain.model.parameters.ChangeNameParameter
import com.quavivik.domain.model.parameters.ChangePasswordParameter
import com.quavivik.domain.model.parameters.DeleteFavoriteParameter
import com.quavivik.domain.model.parameters.ForgotPasswordParameter
import com.quavivik.domain.model.parameters.GetChangelogParameter
import com.quavivik.domain.model.parameters.GoogleTokenParameter
import com.quavivik.domain.model.parameters.LoginParameter
import com.quavivik.domain.model.parameters.PromoReceiptBody
import com.quavivik.domain.model.parameters.PromoVerifyBody
import com.quavivik.domain.model.parameters.RadiusParameter
import com.quavivik.domain.model.parameters.RegisterParameter
import com.quavivik.domain.model.parameters.SocialParameter
import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.parameters.StationsParameter
import com.quavivik.domain.model.parameters.TideParameter
import com.quavivik.domain.model.parameters.UpdateCustomStationParameter
import com.quavivik.domain.model.parameters.WeatherParameter
import com.quavivik.domain.model.results.AddDeleteFavoriteResult
import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.model.results.ChangeImageResult
import com.quavivik.domain.model.results.ChangeNameResult
import com.quavivik.domain.model.results.ChangePasswordResult
import com.quavivik.domain.model.results.DeleteAccountResult
import com.quavivik.domain.model.results.ForgotPasswordResult
import com.quavivik.domain.model.results.GetChangelogResult
import com.quavivik.domain.model.results.GoogleResult
import com.quavivik.domain.model.results.LogOutResult
import com.quavivik.domain.model.results.LoginResult
import com.quavivik.domain.model.results.WeatherData
import com.quavivik.domain.model.results.astronomy.AstronomyPoint
import com.quavivik.domain.model.results.buoysById.Data
import com.quavivik.domain.model.results.custom.AddCustomStationResult
import com.quavivik.domain.model.results.forecast.Forecast
import com.quavivik.domain.model.results.forecast.ForecastDailyResult
import com.quavivik.domain.model.results.forecast.ForecastResult
import com.quavivik.domain.model.results.overview.WeatherResult
import com.quavivik.domain.model.results.promo.InvitationResult
import com.quavivik.domain.model.results.radius.RadiusResult
import com.quavivik.domain.model.results.search.SearchResult
import com.quavivik.domain.model.results.tide.ExtremePoint
import com.quavivik.domain.model.results.user.UserResult
import com.quavivik.domain.model.results.wind.WindWaveResult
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
import com.quavivik.domain.repository.ISavedStationRepository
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
import com.quavivik.domain.usecase.AddCustomStationUC
import com.quavivik.domain.usecase.AddFavoriteUseCase
import com.quavivik.domain.usecase.AddStationUC
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.domain.usecase.BuoysByIdUseCase
import com.quavivik.domain.usecase.ChangeImageUseCase
import com.quavivik.domain.usecase.ChangeNameUseCase
import com.quavivik.domain.usecase.ChangePasswordUseCase
import com.quavivik.domain.usecase.ClearFavoriteStationsUseCase
import com.quavivik.domain.usecase.ClearNearestStationsUseCase
import com.quavivik.domain.usecase.CurrentWeatherUseCase
import com.quavivik.domain.usecase.DailyForecastUC
import com.quavivik.domain.usecase.DeleteAccountUseCase
import com.quavivik.domain.usecase.DeleteCustomStationUC
import com.quavivik.domain.usecase.DeleteFavoriteUseCase
import com.quavivik.domain.usecase.FaceBookUseCase
import com.quavivik.domain.usecase.FavoriteUseCase
import com.quavivik.domain.usecase.ForgotPasswordUseCase
import com.quavivik.domain.usecase.GetAstronomyPointsUseCase
import com.quavivik.domain.usecase.GetChangeLogUseCase
import com.quavivik.domain.usecase.GetExtremePointsUseCase
import com.quavivik.domain.usecase.GetLocationInformationUC
import com.quavivik.domain.usecase.GetLoginStatusBUC
import com.quavivik.domain.usecase.GetLoginStatusUC
import com.quavivik.domain.usecase.GetSavedStationUseCase
import com.quavivik.domain.usecase.GetSavedStationsUseCase
import com.quavivik.domain.usecase.GoogleTokenUseCase
import com.quavivik.domain.usecase.GoogleUseCase
import com.quavivik.domain.usecase.IsSavedDataUpToDateUC
import com.quavivik.domain.usecase.LogOutUseCase
import com.quavivik.domain.usecase.LoginUseCase
import com.quavivik.domain.usecase.PromoUseCase
import com.quavivik.domain.usecase.RadiusUseCase
import com.quavivik.domain.usecase.RegisterUseCase
import com.quavivik.domain.usecase.SaveStationsUseCase
import com.quavivik.domain.usecase.SavedFavoriteStationsUseCase
import com.quavivik.domain.usecase.SavedNearestStationsUseCase
import com.quavivik.domain.usecase.SearchUseCase
import com.quavivik.domain.usecase.StationDetailsUseCase
import com.quavivik.domain.usecase.StationsDetailsUseCase
import com.quavivik.domain.usecase.UpdateCustomStationUC
import com.quavivik.domain.usecase.UpdateSavedStationFavoriteUC
import com.quavivik.domain.usecase.UserUseCase
import com.quavivik.domain.usecase.VerifierUseCase
import com.quavivik.domain.usecase.VerifyPromoUseCase
import com.quavivik.domain.usecase.WeatherUseCase
import kotlinx.coroutines.flow.Flow
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Every entry uses factory, so Koin builds a new use case instance on each get or inject and keeps
 * none of them. The lambda runs at resolution time, not when the module is declared, so a missing
 * repository definition only shows up when that use case is first requested.
 */
val useCaseModule: Module = module {
    // The bind call adds a second type, BaseUseCase, under which this same definition can be
    // resolved, while the concrete RegisterUseCase stays resolvable too. The same pattern repeats
    // on every bound line below, with the input type first and the emitted type second.
    factory { RegisterUseCase(get()) }.bind<BaseUseCase<RegisterParameter, Flow<BaseSuccessResult>>>()
    factory { FaceBookUseCase(get()) }.bind<BaseUseCase<SocialParameter, Flow<LoginResult>>>()
    factory { GoogleUseCase(get()) }.bind<BaseUseCase<SocialParameter, Flow<LoginResult>>>()
    factory { LoginUseCase(get()) }.bind<BaseUseCase<LoginParameter, Flow<LoginResult>>>()
    factory { ForgotPasswordUseCase(get()) }.bind<BaseUseCase<ForgotPasswordParameter, Flow<ForgotPasswordResult>>>()
    // The input is a Pair of String and Boolean rather than a parameter class, so callers build it
    // positionally. UpdateSavedStationFavoriteUC further down takes exactly the same Pair type, so
    // the compiler cannot distinguish one caller's pair from the other's.
    factory { SearchUseCase(get()) }.bind<BaseUseCase<Pair<String, Boolean>, Flow<SearchResult>>>()
    // UserUseCase, LogOutUseCase, DeleteAccountUseCase, FavoriteUseCase and VerifierUseCase all
    // take Any as input, so the declared type places no constraint on what the caller passes.
    factory { UserUseCase(get()) }.bind<BaseUseCase<Any, Flow<UserResult>>>()
    factory { ChangeImageUseCase(get()) }.bind<BaseUseCase<ChangeImageParameter, Flow<ChangeImageResult>>>()
    factory { ChangeNameUseCase(get()) }.bind<BaseUseCase<ChangeNameParameter, Flow<ChangeNameResult>>>()
    factory { ChangePasswordUseCase(get()) }.bind<BaseUseCase<ChangePasswordParameter, Flow<ChangePasswordResult>>>()
    // GoogleTokenUseCase takes a GoogleTokenParameter and emits GoogleResult, which keeps it
    // separate from GoogleUseCase above, whose flow yields a LoginResult.
    factory { GoogleTokenUseCase(get()) }.bind<BaseUseCase<GoogleTokenParameter, Flow<GoogleResult>>>()
    factory { RadiusUseCase(get()) }.bind<BaseUseCase<RadiusParameter, Flow<RadiusResult>>>()
    factory { LogOutUseCase(get()) }.bind<BaseUseCase<Any, Flow<LogOutResult>>>()
    factory { DeleteAccountUseCase(get()) }.bind<BaseUseCase<Any, Flow<DeleteAccountResult>>>()
    factory { FavoriteUseCase(get()) }.bind<BaseUseCase<Any, Flow<WeatherData>>>()
    // DeleteFavoriteUseCase and AddFavoriteUseCase have different input types but emit the same
    // AddDeleteFavoriteResult, whereas FavoriteUseCase just above emits WeatherData.
    factory { DeleteFavoriteUseCase(get()) }.bind<BaseUseCase<DeleteFavoriteParameter, Flow<AddDeleteFavoriteResult>>>()
    factory { AddFavoriteUseCase(get()) }.bind<BaseUseCase<AddFavoriteParameter, Flow<AddDeleteFavoriteResult>>>()
    factory { StationDetailsUseCase(get()) }.bind<BaseUseCase<StationParameter, Flow<ForecastResult>>>()
    // The result type is a list of lists of Forecast, so each emitted value carries every inner
    // list at once. How the outer list lines up with the StationsParameter is decided inside the
    // use case.
    factory { StationsDetailsUseCase(get()) }.bind<BaseUseCase<StationsParameter, Flow<List<List<Forecast>>>>>()
    // AddStationUC, UpdateCustomStationUC and DeleteCustomStationUC all report through
    // BaseSuccessResult. AddCustomStationUC instead emits its own AddCustomStationResult.
    factory { AddStationUC(get()) }.bind<BaseUseCase<Pair<String, String>, Flow<BaseSuccessResult>>>()
    factory { AddCustomStationUC(get()) }.bind<BaseUseCase<AddCustomStationParameter, Flow<AddCustomStationResult>>>()
    // The update input pairs a String with an UpdateCustomStationParameter, while
    // DeleteCustomStationUC just below takes only a String.
    factory { UpdateCustomStationUC(get()) }.bind<BaseUseCase<Pair<String, UpdateCustomStationParameter>, Flow<BaseSuccessResult>>>()
    factory { DeleteCustomStationUC(get()) }.bind<BaseUseCase<String, Flow<BaseSuccessResult>>>()
    factory { CurrentWeatherUseCase(get()) }.bind<BaseUseCase<StationParameter, Flow<WeatherResult>>>()
    // BuoysByIdUseCase takes a bare String and emits Data, which here is the class imported from
    // the buoysById results package.
    factory { BuoysByIdUseCase(get()) }.bind<BaseUseCase<String, Flow<Data>>>()
    factory { DailyForecastUC(get()) }.bind<BaseUseCase<StationParameter, Flow<ForecastDailyResult>>>()
    // WeatherUseCase takes a WeatherParameter and emits WindWaveResult. It is distinct from
    // CurrentWeatherUseCase above, which works on a StationParameter and emits WeatherResult.
    factory { WeatherUseCase(get()) }.bind<BaseUseCase<WeatherParameter, Flow<WindWaveResult>>>()
    factory { GetChangeLogUseCase(get()) }.bind<BaseUseCase<GetChangelogParameter, Flow<GetChangelogResult>>>()
    // The input is a Pair of two Double values and the result is a LocationInfo from the domain
    // model package. provideCheckSurfaceUseCase below builds this same class.
    factory { GetLocationInformationUC(get()) }.bind<BaseUseCase<Pair<Double, Double>, Flow<LocationInfo>>>()
    factory { PromoUseCase(get()) }.bind<BaseUseCase<PromoReceiptBody, Flow<InvitationResult>>>()
    factory { VerifyPromoUseCase(get()) }.bind<BaseUseCase<PromoVerifyBody, Flow<BaseSuccessResult>>>()
    // Unlike the other bound entries, the login status use case is bound to GetLoginStatusBUC, a
    // dedicated type rather than a BaseUseCase with explicit type arguments, so it must be
    // requested under that name.
    factory { GetLoginStatusUC(get()) }.bind<GetLoginStatusBUC>()
    factory { VerifierUseCase(get()) }.bind<BaseUseCase<Any, Flow<BaseSuccessResult>>>()
    // These seven definitions have no bind, so Koin can resolve them only by their concrete class.
    // Their provide functions show that each is built on ISavedStationRepository.
    factory { SavedFavoriteStationsUseCase(get()) }
    factory { SavedNearestStationsUseCase(get()) }
    factory { SaveStationsUseCase(get()) }
    factory { ClearNearestStationsUseCase(get()) }
    factory { ClearFavoriteStationsUseCase(get()) }
    factory { GetSavedStationUseCase(get()) }
    factory { GetSavedStationsUseCase(get()) }
    // Both tide use cases take the same TideParameter and differ only in their result: a list of
    // ExtremePoint here and a list of AstronomyPoint on the next line. Each is a separate factory
    // over the tide repository.
    factory { GetExtremePointsUseCase(get()) }.bind<BaseUseCase<TideParameter, Flow<List<ExtremePoint>>>>()
    factory { GetAstronomyPointsUseCase(get()) }.bind<BaseUseCase<TideParameter, Flow<List<AstronomyPoint>>>>()
    // The last two bound use cases have plain result types, Unit and SavedDataState, rather than a
    // Flow, so callers get the value from the call itself instead of collecting a flow.
    factory { UpdateSavedStationFavoriteUC(get()) }.bind<BaseUseCase<Pair<String, Boolean>, Unit>>()
    // The input pairs a list of String with an Int. The result, SavedDataState, comes from the
    // domain model package rather than the results package.
    factory { IsSavedDataUpToDateUC(get()) }.bind<BaseUseCase<Pair<List<String>, Int>, SavedDataState>>()
}

/**
 * Builds the same use case as the matching module entry, but from a repository the caller
 * supplies, so no Koin lookup happens and the caller decides whether the repository instance is
 * shared. Every provide function below follows this one-argument, one-constructor pattern.
 */
fun provideRegisterUseCase(registerRepository: IRegisterRepository): BaseUseCase<RegisterParameter, Flow<BaseSuccessResult>> =
    RegisterUseCase(registerRepository)

/**
 * FaceBookUseCase and GoogleUseCase both wrap an ISocialRepository, and their provide functions
 * declare the identical return type BaseUseCase<SocialParameter, Flow<LoginResult>>. Callers
 * holding only that type therefore cannot tell which one they were given.
 */
fun provideFaceBookUseCase(socialRepository: ISocialRepository): BaseUseCase<SocialParameter, Flow<LoginResult>> =
    FaceBookUseCase(socialRepository)

fun provideGoogleUseCase(socialRepository: ISocialRepository): BaseUseCase<SocialParameter, Flow<LoginResult>> =
    GoogleUseCase(socialRepository)

fun provideLoginUseCase(loginRepository: ILoginRepository): BaseUseCase<LoginParameter, Flow<LoginResult>> =
    LoginUseCase(loginRepository)

fun provideForgotPasswordUseCase(forgotPasswordRepository: IForgotPasswordRepository): BaseUseCase<ForgotPasswordParameter, Flow<ForgotPasswordResult>> =
    ForgotPasswordUseCase(forgotPasswordRepository)

fun provideSearchUseCase(searchRepository: ISearchRepository): BaseUseCase<Pair<String, Boolean>, Flow<SearchResult>> =
    SearchUseCase(searchRepository)

fun provideUserUseCase(userRepository: IUserRepository): BaseUseCase<Any, Flow<UserResult>> =
    UserUseCase(userRepository)

fun provideChangeImageUseCase(changeImageRepository: IChangeImageRepository): BaseUseCase<ChangeImageParameter, Flow<ChangeImageResult>> =
    ChangeImageUseCase(changeImageRepository)

fun provideChangeNameUseCase(changeNameRepository: IChangeNameRepository): BaseUseCase<ChangeNameParameter, Flow<ChangeNameResult>> =
    ChangeNameUseCase(changeNameRepository)

fun provideChangePasswordUseCase(changePasswordRepository: IChangePasswordRepository): BaseUseCase<ChangePasswordParameter, Flow<ChangePasswordResult>> =
    ChangePasswordUseCase(changePasswordRepository)

fun provideGoogleTokenUseCase(googleTokenRepository: IGoogleTokenRepository): BaseUseCase<GoogleTokenParameter, Flow<GoogleResult>> =
    GoogleTokenUseCase(googleTokenRepository)

fun provideRadiusUseCase(radiusRepository: IRadiusRepository): BaseUseCase<RadiusParameter, Flow<RadiusResult>> =
    RadiusUseCase(radiusRepository)

fun provideLogOutUseCase(logOutRepository: ILogOutRepository): BaseUseCase<Any, Flow<LogOutResult>> =
    LogOutUseCase(logOutRepository)

fun provideDeleteAccountUseCase(deleteAccountRepository: IDeleteAccountRepository): BaseUseCase<Any, Flow<DeleteAccountResult>> =
    DeleteAccountUseCase(deleteAccountRepository)

/**
 * The repository parameter type here is IFavoriteRepository. The add and delete functions below
 * take their own IAddFavoriteRepository and IDeleteFavoriteRepository instead.
 */
fun provideFavoriteUseCase(iFavoriteRepository: IFavoriteRepository): BaseUseCase<Any, Flow<WeatherData>> =
    FavoriteUseCase(iFavoriteRepository)

fun provideDeleteFavoriteUseCase(iDeleteFavoriteRepository: IDeleteFavoriteRepository): BaseUseCase<DeleteFavoriteParameter, Flow<AddDeleteFavoriteResult>> =
    DeleteFavoriteUseCase(iDeleteFavoriteRepository)

fun provideAddFavoriteUseCase(iAddFavoriteRepository: IAddFavoriteRepository): BaseUseCase<AddFavoriteParameter, Flow<AddDeleteFavoriteResult>> =
    AddFavoriteUseCase(iAddFavoriteRepository)

fun provideStationDetailsUseCase(iStationDetailsRepository: IStationDetailsRepository): BaseUseCase<StationParameter, Flow<ForecastResult>> =
    StationDetailsUseCase(iStationDetailsRepository)

fun provideStationsDetailsUseCase(stationsDetailsRepository: IStationsDetailsRepository): BaseUseCase<StationsParameter, Flow<List<List<Forecast>>>> =
    StationsDetailsUseCase(stationsDetailsRepository)

fun provideAddStation(repository: IAddStationRepository): BaseUseCase<Pair<String, String>, Flow<BaseSuccessResult>> =
    AddStationUC(repository)

fun provideAddCustomStation(repository: IAddCustomStationRepository): BaseUseCase<AddCustomStationParameter, Flow<AddCustomStationResult>> =
    AddCustomStationUC(repository)

fun provideUpdateCustomStation(repository: IUpdateCustomStationRepository): BaseUseCase<Pair<String, UpdateCustomStationParameter>, Flow<BaseSuccessResult>> =
    UpdateCustomStationUC(repository)

fun provideDeleteCustomStation(repository: IDeleteCustomStationRepository): BaseUseCase<String, Flow<BaseSuccessResult>> =
    DeleteCustomStationUC(repository)

/**
 * Despite the function's name, this returns a CurrentWeatherUseCase, the same class the module
 * binds under StationParameter and Flow<WeatherResult>.
 */
fun provideTopOverviewUseCase(iCurrentWeatherRepository: ICurrentWeatherRepository): BaseUseCase<StationParameter, Flow<WeatherResult>> =
    CurrentWeatherUseCase(iCurrentWeatherRepository)

fun provideBuoysByIdUseCase(iBuoysByIdRepository: IBuoysByIdRepository): BaseUseCase<String, Flow<Data>> =
    BuoysByIdUseCase(iBuoysByIdRepository)

fun provideDailyForecast(repository: IDailyForecastRepository): BaseUseCase<StationParameter, Flow<ForecastDailyResult>> =
    DailyForecastUC(repository)

fun provideWeatherUseCase(iWeatherRepository: IWeatherRepository): BaseUseCase<WeatherParameter, Flow<WindWaveResult>> =
    WeatherUseCase(iWeatherRepository)

fun provideGetChangelogUseCase(iGetChangelogRepository: IGetChangelogRepository): BaseUseCase<GetChangelogParameter, Flow<GetChangelogResult>> =
    GetChangeLogUseCase(iGetChangelogRepository)

/**
 * Returns a GetLocationInformationUC even though the function name does not match the class, so
 * search by the class when tracing where this use case is used.
 */
fun provideCheckSurfaceUseCase(iGetLocationInfoRepository: IGetLocationInfoRepository): BaseUseCase<Pair<Double, Double>, Flow<LocationInfo>> =
    GetLocationInformationUC(iGetLocationInfoRepository)

fun providePromoUseCase(iPostPromoReceiptRepository: IPostPromoReceiptRepository): BaseUseCase<PromoReceiptBody, Flow<InvitationResult>> =
    PromoUseCase(iPostPromoReceiptRepository)

fun provideVerifyPromoUseCase(iVerifyPromoRepository: IVerifyPromoRepository): BaseUseCase<PromoVerifyBody, Flow<BaseSuccessResult>> =
    VerifyPromoUseCase(iVerifyPromoRepository)

/**
 * Returns the GetLoginStatusBUC type rather than a typed BaseUseCase, matching the module's bind
 * for this use case.
 */
fun provideLoginStatusUseCase(iCheckLoginStatusRepository: ICheckLoginStatusRepository): GetLoginStatusBUC =
    GetLoginStatusUC(iCheckLoginStatusRepository)

fun provideVerifierUseCase(iVerifierRepository: IVerifierRepository): BaseUseCase<Any, Flow<BaseSuccessResult>> =
    VerifierUseCase(iVerifierRepository)

/**
 * From here through provideGetSavedStationsUseCase, the functions return concrete classes,
 * matching the unbound module entries, and each one takes ISavedStationRepository. Whether these
 * use cases share one repository instance depends only on what the caller passes in.
 */
fun provideSavedFavoriteDataUseCase(savedStationRepository: ISavedStationRepository): SavedFavoriteStationsUseCase =
    SavedFavoriteStationsUseCase(savedStationRepository)

fun provideSavedNearestDataUseCase(savedStationRepository: ISavedStationRepository): SavedNearestStationsUseCase =
    SavedNearestStationsUseCase(savedStationRepository)

fun provideSaveDataUseCase(savedStationRepository: ISavedStationRepository): SaveStationsUseCase =
    SaveStationsUseCase(savedStationRepository)

fun provideDeleteSavedNearestDataUseCase(savedStationRepository: ISavedStationRepository): ClearNearestStationsUseCase =
    ClearNearestStationsUseCase(savedStationRepository)

fun provideDeleteSavedFavoriteDataUseCase(savedStationRepository: ISavedStationRepository): ClearFavoriteStationsUseCase =
    ClearFavoriteStationsUseCase(savedStationRepository)

fun provideGetSavedStationUseCase(savedStationRepository: ISavedStationRepository): GetSavedStationUseCase =
    GetSavedStationUseCase(savedStationRepository)

fun provideGetSavedStationsUseCase(savedStationRepository: ISavedStationRepository): GetSavedStationsUseCase =
    GetSavedStationsUseCase(savedStationRepository)

/**
 * Both tide functions accept an ITideRepository, so passing the same instance to each lets the
 * extreme-point and astronomy use cases work from one repository.
 */
fun provideExtremePointsBaseUseCase(iTideRepository: ITideRepository): BaseUseCase<TideParameter, Flow<List<ExtremePoint>>> =
    GetExtremePointsUseCase(iTideRepository)

fun provideAstronomyPointsBaseUseCase(iTideRepository: ITideRepository): BaseUseCase<TideParameter, Flow<List<AstronomyPoint>>> =
    GetAstronomyPointsUseCase(iTideRepository)

/**
 * This function and the next also take ISavedStationRepository, which brings the number of use
 * cases built on it in this file to nine. Unlike the seven above, these two return BaseUseCase
 * types whose results are Unit and SavedDataState rather than a Flow.
 */
fun provideUpdateSavedStationFavoriteUseCase(iSavedStationRepository: ISavedStationRepository): BaseUseCase<Pair<String, Boolean>, Unit> =
    UpdateSavedStationFavoriteUC(iSavedStationRepository)

fun provideIsSavedDataUpToDateUseCase(iSavedStationRepository: ISavedStationRepository): BaseUseCase<Pair<List<String>, Int>, SavedDataState> =
    IsSavedDataUpToDateUC(iSavedStationRepository)
