package com.quavivik.solromex.di

import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.domain.usecase.ClearFavoriteStationsUseCase
import com.quavivik.domain.usecase.ClearNearestStationsUseCase
import com.quavivik.domain.usecase.GetLoginStatusBUC
import com.quavivik.domain.usecase.GetSavedStationUseCase
import com.quavivik.domain.usecase.GetSavedStationsUseCase
import com.quavivik.domain.usecase.SaveStationsUseCase
import com.quavivik.domain.usecase.SavedFavoriteStationsUseCase
import com.quavivik.domain.usecase.SavedNearestStationsUseCase
import org.koin.core.qualifier.named
import org.koin.dsl.module

val useCaseModule = module {
    // Every use case here is bound as BaseUseCase<*, *, *>, so the name is the only key that tells
    // them apart. A consumer must ask for BaseUseCase with the matching name and cast the result.
    // Two definitions with the same type and name clash.
    single<BaseUseCase<*, *, *>>(qualifier = named("register")) {
        RegisterUseCase(
            registerRepository = get(),
            verifier = get(qualifier = named("verifier"))
        )
    }
    single<BaseUseCase<*, *, *>>(qualifier = named("facebook")) {
        // The type argument of FragmentUseCase is erased at runtime, so only the "facebook" and
        // "google" names keep these two bindings apart.
        FragmentUseCase<SocialMediaConnection>(
            fragmentVerifier = get(qualifier = named("verifier"))
        )
    }
    single<BaseUseCase<*, *, *>>(qualifier = named("google")) {
        FragmentUseCase<GoogleConnection>(
            fragmentVerifier = get(qualifier = named("verifier"))
        )
    }
    single<BaseUseCase<*, *, *>>(qualifier = named("login")) {
        LoginUseCase(
            loginRepository = get(),
            verifier = get(qualifier = named("verifier"))
        )
    }
    single<BaseUseCase<*, *, *>>(qualifier = named("forgot_password")) {
        // A get() with no qualifier resolves by the parameter's type alone. It needs exactly one
        // matching definition with no name.
        ForgotPasswordUseCase(resetPasswordRepository = get())
    }
    single<BaseUseCase<*, *, *>>(qualifier = named("search")) {
        SearchUseCase(
            searchRepository = get(),
            locationRepository = get()
        )
    }
    single<BaseUseCase<*, *, *>>(qualifier = named("user")) {
        UserUseCase(userRepository = get())
    }
    single<BaseUseCase<*, *, *>>(qualifier = named("change_image")) {
        ChangeImageUseCase(changeImageRepository = get())
    }
    single<BaseUseCase<*, *, *>>(qualifier = named("change_name")) {
        ChangeNameUseCase(changeProfileDataRepository = get())
    }
    single<BaseUseCase<*, *, *>>(qualifier = named("change_password")) {
        ChangePasswordUseCase(changeProfileDataRepository = get())
    }
    single<BaseUseCase<*, *, *>>(qualifier = named("radius")) {
        RadiusUseCase(
            radiusRepository = get(),
            savedStationsRepository = get()
        )
    }
    single<BaseUseCase<*, *, *>>(qualifier = named("google_token")) {
        GoogleTokenUseCase(
            googleTokenRepository = get(),
            verifier = get(qualifier = named("verifier"))
        )
    }
    single<BaseUseCase<*, *, *>>(qualifier = named("log_out")) {
        LogOutUseCase(logOutRepository = get())
    }
    single<BaseUseCase<*, *, *>>(qualifier = named("delete_account")) {
        DeleteAccountUseCase(deleteAccountRepository = get())
    }
    single<BaseUseCase<*, *, *>>(qualifier = named("favorite")) {
        FavoriteUseCase(favoritesRepository = get())
    }
    single<BaseUseCase<*, *, *>>(qualifier = named("delete_favorite")) {
        DeleteFavoriteUseCase(deleteFavoritesRepository = get())
    }
    single<BaseUseCase<*, *, *>>(qualifier = named("add_favorite")) {
        AddFavoriteUseCase(addFavoriteRepository = get())
    }
    single<BaseUseCase<*, *, *>>(qualifier = named("station_details")) {
        StationDetailsUseCase(stationDetailsRepository = get())
    }
    // This name differs from "station_details" only by the plural, and each resolves to a
    // different class.
    single<BaseUseCase<*, *, *>>(qualifier = named("stations_details")) {
        StationsDetailsUseCase(stationDetailsRepository = get())
    }
    single<BaseUseCase<*, *, *>>(qualifier = named("add_station")) {
        AddStationUseCase(
            addFavoriteRepository = get(),
            prepareToSaveRepository = get(),
            savedStationsRepository = get()
        )
    }
    single<BaseUseCase<*, *, *>>(qualifier = named("add_custom_station")) {
        AddCustomStationUseCase(addFavoriteRepository = get())
    }
    single<BaseUseCase<*, *, *>>(qualifier = named("update_custom_station")) {
        UpdateCustomStationUseCase(updateFavoritesRepository = get())
    }
    single<BaseUseCase<*, *, *>>(qualifier = named("delete_custom_station")) {
        // This is the same class as "delete_favorite", but each single definition makes its own
        // instance, so the two names never share one object.
        DeleteFavoriteUseCase(deleteFavoritesRepository = get())
    }
    single<BaseUseCase<*, *, *>>(qualifier = named("top_overview")) {
        TopOverviewUseCase(repository = get())
    }
    single<BaseUseCase<*, *, *>>(qualifier = named("buoys_by_id")) {
        BuoysByIdUseCase(
            repository = get(),
            verifier = get(qualifier = named("verifier"))
        )
    }
    single<BaseUseCase<*, *, *>>(qualifier = named("daily_forecast")) {
        DailyForecastUseCase(repository = get())
    }
    single<BaseUseCase<*, *, *>>(qualifier = named("weather")) {
        WeatherUseCase(
            repository = get(),
            verifier = get(qualifier = named("verifier"))
        )
    }
    single<BaseUseCase<*, *, *>>(qualifier = named("get_changelog")) {
        GetStringUseCase(stringRepository = get())
    }
    single<BaseUseCase<*, *, *>>(qualifier = named("checkSurfaceType")) {
        CheckSurfaceTypeUseCase(prepareToSaveRepository = get())
    }
    single<BaseUseCase<*, *, *>>(qualifier = named("promo")) {
        PromoUseCase(
            repository = get(),
            updatePromoDataRepository = get()
        )
    }
    single<BaseUseCase<*, *, *>>(qualifier = named("verify_promo")) {
        VerifyPromoUseCase(repository = get())
    }
    // With no explicit type, this is registered under GetLoginStatusBUC, not BaseUseCase. A lookup
    // for BaseUseCase under "loginStatus" will not find it. The same applies to the other untyped
    // definitions below.
    single(qualifier = named("loginStatus")) {
        GetLoginStatusBUC(loginStatusRepository = get())
    }
    // The verifier is itself a BaseUseCase that several others fetch by this name. Single
    // definitions are built lazily on first lookup, so declaring it after its users is fine.
    single<BaseUseCase<*, *, *>>(qualifier = named("verifier")) {
        OneTapUseCaseVerifier(verifyInternetRepository = get())
    }
    single(qualifier = named("savedFavoriteStations")) {
        SavedFavoriteStationsUseCase(stationFavoritesRepository = get())
    }
    single(qualifier = named("savedNearestStations")) {
        SavedNearestStationsUseCase(nearestStationsRepository = get())
    }
    single(qualifier = named("saveStations")) {
        SaveStationsUseCase(
            stationFavoritesRepository = get(),
            nearestStationsRepository = get()
        )
    }
    single(qualifier = named("clearNearestStations")) {
        ClearNearestStationsUseCase(nearestStationsRepository = get())
    }
    single(qualifier = named("clearFavoriteStations")) {
        ClearFavoriteStationsUseCase(stationFavoritesRepository = get())
    }
    single(qualifier = named("getSavedStation")) {
        GetSavedStationUseCase(savedStationsRepository = get())
    }
    single(qualifier = named("getSavedStations")) {
        GetSavedStationsUseCase(
            stationFavoritesRepository = get(),
            nearestStationsRepository = get()
        )
    }
    single<BaseUseCase<*, *, *>>(qualifier = named("updateSavedStationFavorite")) {
        UpdateSavedStationFavoriteUseCase(stationFavoritesRepository = get())
    }
    single<BaseUseCase<*, *, *>>(qualifier = named("isSavedDataUpToDate")) {
        IsSavedDataUpToDateUseCase(
            stringRepository = get(),
            sharedPreferencesRepository = get()
        )
    }
    single<BaseUseCase<*, *, *>>(qualifier = named("extreme_points")) {
        ExtremePointsUseCase(repository = (get()))
    }
    single<BaseUseCase<*, *, *>>(qualifier = named("astronomy_points")) {
        AstronomyPointsUseCase(repository = (get()))
    }
}
