/*
 * Registers the app's domain use cases with Koin and supplies top-level factory functions that
 * build each use case around its repository interface. The module binds each use case as a
 * singleton under a string qualifier and refers to a definition object for each one. Each provide
 * function takes one repository and wraps it in a concrete use case class. Most of these functions
 * return the use case typed as BaseUseCase<Parameter, Flow<Result>>, so callers depend only on
 * that interface and on the parameter and result models. The saved-station functions and the
 * login-status function return more specific types instead. The module has to be loaded into Koin
 * before any of these names are looked up.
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
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin's single creates each instance lazily, on the first lookup of its name, and returns that
 * same object to every later caller. Any state a use case keeps therefore persists across screens
 * and calls. The order of the lines below has no effect on resolution, since nothing is built
 * until it is requested.
 */
val useCaseModule = module {
    // Koin keys a definition on its class and name; the type arguments of BaseUseCase are erased, so
    // the name is what tells the use cases apart. Each name is bound to its definition object.
    single(named("register"), definition = RegisterUseCaseDefinition)
    // Lookups match the qualifier string exactly, and the names mix snake_case ("forgot_password")
    // with camelCase ("loginStatus"). A misspelt or wrongly cased name resolves nothing, and Koin
    // throws when the lookup runs, not when the module loads.
    single(named("facebook"), definition = FacebookUseCaseDefinition)
    single(named("google"), definition = GoogleLoginDefinition)
    single(named("login"), definition = LoginUseCaseDefinition)
    single(named("forgot_password"), definition = ForgotPasswordUseCaseDefinition)
    single(named("search"), definition = SearchUseCaseDefinition)
    single(named("user"), definition = UserUseCaseDefinition)
    single(named("change_image"), definition = ChangeImageUseCaseDefinition)
    single(named("change_name"), definition = ChangeNameUseCaseDefinition)
    single(named("change_password"), definition = ChangePasswordUseCaseDefinition)
    single(named("radius"), definition = RadiusUseCaseDefinition)
    single(named("google_token"), definition = GoogleTokenUseCaseDefinition)
    single(named("log_out"), definition = LogOutUseCaseDefinition)
    single(named("delete_account"), definition = DeleteAccountUseCaseDefinition)
    single(named("favorite"), definition = FavoriteUseCaseDefinition)
    single(named("delete_favorite"), definition = DeleteFavoriteUseCaseDefinition)
    single(named("add_favorite"), definition = AddFavoriteUseCaseDefinition)
    single(named("station_details"), definition = StationDetailsUseCaseDefinition)
    single(named("stations_details"), definition = StationsDetailsUseCaseDefinition)
    single(named("add_station"), definition = AddStationUseCaseDefinition)
    single(named("add_custom_station"), definition = AddCustomStationUseCaseDefinition)
    single(named("update_custom_station"), definition = UpdateCustomStationUseCaseDefinition)
    single(named("delete_custom_station"), definition = DeleteCustomStationUseCaseDefinition)
    // Callers resolve this entry by the string "top_overview". Renaming the string breaks every
    // lookup that uses it, even if the definition object stays the same.
    single(named("top_overview"), definition = TopOverviewDefinition)
    single(named("buoys_by_id"), definition = BuoysByIdUseCaseDefinition)
    single(named("daily_forecast"), definition = DailyForecastUseCaseDefinition)
    single(named("weather"), definition = WeatherUseCaseDefinition)
    single(named("get_changelog"), definition = GetChangelogDefinition)
    // The key here is "checkSurfaceType", which does not follow the snake_case style of most
    // entries above. Callers have to copy it exactly as written.
    single(named("checkSurfaceType"), definition = CheckSurfaceDefinition)
    single(named("promo"), definition = PromoDefinition)
    single(named("verify_promo"), definition = VerifyPromoUseCaseDefinition)
    single(named("loginStatus"), definition = LoginStatusDefinition)
    single(named("verifier"), definition = VerifierUseCaseDefinition)
    // These seven camelCase entries cover the saved-station use cases. Their provide functions
    // below all take an ISavedStationRepository. Whether they share one store depends on how that
    // repository is bound, not on this module.
    single(named("savedFavoriteStations"), definition = SavedFavoriteDataDefinition)
    single(named("savedNearestStations"), definition = SavedNearestDataUseCaseDefinition)
    single(named("saveStations"), definition = SaveDataUseCaseDefinition)
    single(named("clearNearestStations"), definition = DeleteSavedNearestDataUseCaseDefinition)
    single(named("clearFavoriteStations"), definition = DeleteSavedFavoriteDataUseCaseDefinition)
    single(named("getSavedStation"), definition = GetSavedStationUseCaseDefinition)
    single(named("getSavedStations"), definition = GetSavedStationsUseCaseDefinition)
    single(named("updateSavedStationFavorite"), definition = UpdateSavedStationFavoriteUseCaseDefinition)
    single(named("isSavedDataUpToDate"), definition = IsSavedDataUpToDateUseCaseDefinition)
    // "extreme_points" and "astronomy_points" both come from factories that take ITideRepository
    // and TideParameter. Only their result element types tell them apart, and erasure hides those
    // types from Koin, so the names must stay distinct.
    single(named("extreme_points"), definition = ExtremePointsBaseUseCaseDefinition)
    single(named("astronomy_points"), definition = AstronomyPointsBaseUseCaseDefinition)
}

/**
 * Each call to a provide function constructs a new use case, so a provide function called
 * directly, outside Koin, gives a separate instance. The declared return type is the interface,
 * which lets the concrete class change without touching the callers that resolve this type.
 */
fun provideRegisterUseCase(registerRepository: IRegisterRepository): BaseUseCase<RegisterParameter, Flow<BaseSuccessResult>> =
    RegisterUseCase(registerRepository)

/**
 * This function has exactly the same signature as provideGoogleUseCase below: same repository,
 * parameter and result types. Only the concrete class differs, so the two cannot be told apart by
 * type. The qualifier names are what separates them.
 */
fun provideFaceBookUseCase(socialRepository: ISocialRepository): BaseUseCase<SocialParameter, Flow<LoginResult>> =
    FaceBookUseCase(socialRepository)

fun provideGoogleUseCase(socialRepository: ISocialRepository): BaseUseCase<SocialParameter, Flow<LoginResult>> =
    GoogleUseCase(socialRepository)

fun provideLoginUseCase(loginRepository: ILoginRepository): BaseUseCase<LoginParameter, Flow<LoginResult>> =
    LoginUseCase(loginRepository)

fun provideForgotPasswordUseCase(forgotPasswordRepository: IForgotPasswordRepository): BaseUseCase<ForgotPasswordParameter, Flow<ForgotPasswordResult>> =
    ForgotPasswordUseCase(forgotPasswordRepository)

/**
 * The input is a positional Pair<String, Boolean>. The compiler checks only the component types,
 * so callers have to build the pair in the order the use case reads it.
 */
fun provideSearchUseCase(searchRepository: ISearchRepository): BaseUseCase<Pair<String, Boolean>, Flow<SearchResult>> =
    SearchUseCase(searchRepository)

/**
 * The parameter type is Any?, so the signature asks nothing of the caller, and null type-checks.
 * The log-out, delete-account and favorite factories below use the same Any? input.
 */
fun provideUserUseCase(userRepository: IUserRepository): BaseUseCase<Any?, Flow<UserResult>> =
    UserUseCase(userRepository)

fun provideChangeImageUseCase(changeImageRepository: IChangeImageRepository): BaseUseCase<ChangeImageParameter, Flow<ChangeImageResult>> =
    ChangeImageUseCase(changeImageRepository)

fun provideChangeNameUseCase(changeNameRepository: IChangeNameRepository): BaseUseCase<ChangeNameParameter, Flow<ChangeNameResult>> =
    ChangeNameUseCase(changeNameRepository)

fun provideChangePasswordUseCase(changePasswordRepository: IChangePasswordRepository): BaseUseCase<ChangePasswordParameter, Flow<ChangePasswordResult>> =
    ChangePasswordUseCase(changePasswordRepository)

/**
 * This returns a GoogleResult, not the LoginResult of the social-login factories, so it cannot
 * stand in where a LoginResult flow is expected.
 */
fun provideGoogleTokenUseCase(googleTokenRepository: IGoogleTokenRepository): BaseUseCase<GoogleTokenParameter, Flow<GoogleResult>> =
    GoogleTokenUseCase(googleTokenRepository)

fun provideRadiusUseCase(radiusRepository: IRadiusRepository): BaseUseCase<RadiusParameter, Flow<RadiusResult>> =
    RadiusUseCase(radiusRepository)

fun provideLogOutUseCase(logOutRepository: ILogOutRepository): BaseUseCase<Any?, Flow<LogOutResult>> =
    LogOutUseCase(logOutRepository)

fun provideDeleteAccountUseCase(deleteAccountRepository: IDeleteAccountRepository): BaseUseCase<Any?, Flow<DeleteAccountResult>> =
    DeleteAccountUseCase(deleteAccountRepository)

fun provideFavoriteUseCase(iFavoriteRepository: IFavoriteRepository): BaseUseCase<Any?, Flow<WeatherData>> =
    FavoriteUseCase(iFavoriteRepository)

fun provideDeleteFavoriteUseCase(iDeleteFavoriteRepository: IDeleteFavoriteRepository): BaseUseCase<DeleteFavoriteParameter, Flow<AddDeleteFavoriteResult>> =
    DeleteFavoriteUseCase(iDeleteFavoriteRepository)

fun provideAddFavoriteUseCase(iAddFavoriteRepository: IAddFavoriteRepository): BaseUseCase<AddFavoriteParameter, Flow<AddDeleteFavoriteResult>> =
    AddFavoriteUseCase(iAddFavoriteRepository)

/**
 * provideTopOverviewUseCase and provideDailyForecast also take StationParameter. The same
 * parameter object can be handed to all three, and each produces a different result type.
 */
fun provideStationDetailsUseCase(iStationDetailsRepository: IStationDetailsRepository): BaseUseCase<StationParameter, Flow<ForecastResult>> =
    StationDetailsUseCase(iStationDetailsRepository)

/**
 * The result is a flow of nested lists, List<List<Forecast>>. Each emission carries the whole
 * nested structure rather than one Forecast at a time.
 */
fun provideStationsDetailsUseCase(stationsDetailsRepository: IStationsDetailsRepository): BaseUseCase<StationsParameter, Flow<List<List<Forecast>>>> =
    StationsDetailsUseCase(stationsDetailsRepository)

/**
 * Both halves of this Pair are Strings. Swapping them still compiles, so the order is enforced
 * only by matching what AddStationUC reads.
 */
fun provideAddStation(repository: IAddStationRepository): BaseUseCase<Pair<String, String>, Flow<BaseSuccessResult>> =
    AddStationUC(repository)

fun provideAddCustomStation(repository: IAddCustomStationRepository): BaseUseCase<AddCustomStationParameter, Flow<AddCustomStationResult>> =
    AddCustomStationUC(repository)

/**
 * The pair's first component is a String and the second is the update body. The caller must supply
 * both; there is no overload that takes the body alone.
 */
fun provideUpdateCustomStation(repository: IUpdateCustomStationRepository): BaseUseCase<Pair<String, UpdateCustomStationParameter>, Flow<BaseSuccessResult>> =
    UpdateCustomStationUC(repository)

/**
 * This takes a bare String and emits the BaseSuccessResult shared with register, add-station and
 * update-custom-station. A caller cannot tell these outcomes apart by result type.
 */
fun provideDeleteCustomStation(repository: IDeleteCustomStationRepository): BaseUseCase<String, Flow<BaseSuccessResult>> =
    DeleteCustomStationUC(repository)

fun provideTopOverviewUseCase(iCurrentWeatherRepository: ICurrentWeatherRepository): BaseUseCase<StationParameter, Flow<WeatherResult>> =
    CurrentWeatherUseCase(iCurrentWeatherRepository)

/**
 * The result type is Data from the buoysById package. Its short name is easy to confuse with other
 * Data classes when imports are edited.
 */
fun provideBuoysByIdUseCase(iBuoysByIdRepository: IBuoysByIdRepository): BaseUseCase<String, Flow<Data>> =
    BuoysByIdUseCase(iBuoysByIdRepository)

fun provideDailyForecast(repository: IDailyForecastRepository): BaseUseCase<StationParameter, Flow<ForecastDailyResult>> =
    DailyForecastUC(repository)

fun provideWeatherUseCase(iWeatherRepository: IWeatherRepository): BaseUseCase<WeatherParameter, Flow<WindWaveResult>> =
    WeatherUseCase(iWeatherRepository)

fun provideGetChangelogUseCase(iGetChangelogRepository: IGetChangelogRepository): BaseUseCase<GetChangelogParameter, Flow<GetChangelogResult>> =
    GetChangeLogUseCase(iGetChangelogRepository)

/**
 * The input is a Pair<Double, Double> that pairs positionally. Exchanging the two numbers
 * type-checks but passes different input to GetLocationInformationUC.
 */
fun provideCheckSurfaceUseCase(iGetLocationInfoRepository: IGetLocationInfoRepository): BaseUseCase<Pair<Double, Double>, Flow<LocationInfo>> =
    GetLocationInformationUC(iGetLocationInfoRepository)

/**
 * The promo factories use body types (PromoReceiptBody, PromoVerifyBody) rather than *Parameter
 * types. Only verification reports through the shared BaseSuccessResult.
 */
fun providePromoUseCase(iPostPromoReceiptRepository: IPostPromoReceiptRepository): BaseUseCase<PromoReceiptBody, Flow<InvitationResult>> =
    PromoUseCase(iPostPromoReceiptRepository)

fun provideVerifyPromoUseCase(iVerifyPromoRepository: IVerifyPromoRepository): BaseUseCase<PromoVerifyBody, Flow<BaseSuccessResult>> =
    VerifyPromoUseCase(iVerifyPromoRepository)

/**
 * This function returns GetLoginStatusBUC rather than a BaseUseCase with explicit type arguments.
 * Code that resolves this entry has to ask for that type.
 */
fun provideLoginStatusUseCase(iCheckLoginStatusRepository: ICheckLoginStatusRepository): GetLoginStatusBUC =
    GetLoginStatusUC(iCheckLoginStatusRepository)

/**
 * The input is non-null Any, unlike the Any? factories above, so passing null here fails to
 * compile.
 */
fun provideVerifierUseCase(iVerifierRepository: IVerifierRepository): BaseUseCase<Any, Flow<BaseSuccessResult>> =
    VerifierUseCase(iVerifierRepository)

/**
 * From here through provideGetSavedStationsUseCase, each function returns its concrete class
 * instead of an interface. Callers are then tied to the implementation type, and replacing a class
 * means changing these signatures and every consumer.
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
 * This returns a flow of the whole List<ExtremePoint> per emission. An empty list is a valid value
 * of that type, distinct from the flow emitting nothing.
 */
fun provideExtremePointsBaseUseCase(iTideRepository: ITideRepository): BaseUseCase<TideParameter, Flow<List<ExtremePoint>>> =
    GetExtremePointsUseCase(iTideRepository)

/**
 * This uses the same repository and TideParameter as the extreme-points factory above. The same
 * parameter can serve both, with results in separate flows.
 */
fun provideAstronomyPointsBaseUseCase(iTideRepository: ITideRepository): BaseUseCase<TideParameter, Flow<List<AstronomyPoint>>> =
    GetAstronomyPointsUseCase(iTideRepository)

/**
 * The result type is Unit, not a Flow, so the caller gets back neither a stream to collect nor a
 * value. The Pair<String, Boolean> input is positional, like the search input.
 */
fun provideUpdateSavedStationFavoriteUseCase(iSavedStationRepository: ISavedStationRepository): BaseUseCase<Pair<String, Boolean>, Unit> =
    UpdateSavedStationFavoriteUC(iSavedStationRepository)

/**
 * This returns a SavedDataState directly instead of a Flow, so the caller receives one value per
 * call with no stream to collect. The input pairs a List<String> with an Int. An empty list is
 * still a legal input, and what state it yields is decided inside IsSavedDataUpToDateUC.
 */
fun provideIsSavedDataUpToDateUseCase(iSavedStationRepository: ISavedStationRepository): BaseUseCase<Pair<List<String>, Int>, SavedDataState> =
    IsSavedDataUpToDateUC(iSavedStationRepository)
