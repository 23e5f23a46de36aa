/*
 * Registers with Koin how to build the app's view models and one shared MessageHandler. Most
 * constructor arguments are resolved by string qualifier from definitions declared elsewhere. Each
 * name must match both the qualifier and the type of that declaration, or resolution fails when
 * the view model is first requested.
 */
package com.quavivik.solromex.di

import com.quavivik.solromex.util.message.MessageHandler
import com.quavivik.solromex.viewModels.ChangeStationViewModel
import com.quavivik.solromex.viewModels.DataViewModel
import com.quavivik.solromex.viewModels.HomePageViewModel
import com.quavivik.solromex.viewModels.MapViewModel
import com.quavivik.solromex.viewModels.PremiumViewModel
import com.quavivik.solromex.viewModels.ProfileViewModel
import com.quavivik.solromex.viewModels.SearchViewModel
import com.quavivik.solromex.viewModels.SettingsViewModel
import com.quavivik.solromex.viewModels.TideViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val viewModelModules = module {
    // Declared as single, so the Map, Data, Search and ChangeStation view models all receive the
    // same MessageHandler instance. androidContext() needs a context set when Koin was started.
    single { MessageHandler(androidContext()) }
    // Each viewModel definition builds a new instance per ViewModel owner, which that owner keeps
    // across configuration changes.
    viewModel {
        HomePageViewModel(
            getChangeLogBaseUseCase = get(named("get_changelog")),
            isDataUpToDateBUC = get(named("isSavedDataUpToDate"))
        )
    }
    // The plain get() calls for connectionDetector and messageHandler carry no qualifier. They
    // resolve by parameter type alone, to the unqualified binding of that type.
    viewModel {
        MapViewModel(
            connectionDetector = get(),
            messageHandler = get(),
            stationDetailsBaseUseCase = get(named("station_details")),
            getChangeLogBaseUseCase = get(named("get_changelog")),
            addCustomStationBUC = get(named("add_custom_station")),
            updateCustomStationBUC = get(named("update_custom_station")),
            deleteCustomStationBUC = get(named("delete_custom_station")),
            getLocationInfoUC = get(named("checkSurfaceType")),
        )
    }
    viewModel {
        TideViewModel(
            connectionDetector = get(),
            extremePointsBaseUseCase = get(named("extreme_points")),
            astronomyPointsBaseUseCase = get(named("astronomy_points")),
            getSavedStationUseCase = get(named("getSavedStation")),
        )
    }
    // "stations_details" is a different qualifier from MapViewModel's "station_details", so the
    // two resolve to separate definitions. The shared preferences come from the "settingsPrefs"
    // binding.
    viewModel {
        DataViewModel(
            connectionDetector = get(),
            messageHandler = get(),
            radiusBaseUseCase = get(named("radius")),
            sharedPreferences = get(named("settingsPrefs")),
            savedFavStationsUseCase = get(named("savedFavoriteStations")),
            savedNearestStationsUseCase = get(named("savedNearestStations")),
            getSavedStationsUseCase = get(named("getSavedStations")),
            updateSavedStationFavoriteBUC = get(named("updateSavedStationFavorite")),
            stationsDetailsBaseUseCase = get(named("stations_details")),
            addFavoriteBaseUseCase = get(named("add_favorite")),
            deleteFavoriteBaseUseCase = get(named("delete_favorite")),
        )
    }
    // "get_changelog" is also requested by the HomePage, Map, Profile and Premium view models.
    // Whether they share one instance depends on how that use case is declared.
    viewModel {
        SettingsViewModel(
            getChangeLogBaseUseCase = get(named("get_changelog")),
        )
    }
    viewModel {
        ProfileViewModel(
            userBaseUseCase = get(named("user")),
            getChangeLogBaseUseCase = get(named("get_changelog")),
            loginStatusBaseUseCase = get(named("loginStatus")),
            logOutBaseUseCase = get(named("log_out")),
        )
    }
    viewModel {
        SearchViewModel(
            messageHandler = get(),
            searchBaseUseCase = get(named("search")),
        )
    }
    // This view model shares the "search" qualifier with SearchViewModel and "loginStatus" with
    // ProfileViewModel.
    viewModel {
        ChangeStationViewModel(
            connectionDetector = get(),
            messageHandler = get(),
            searchBaseUseCase = get(named("search")),
            loginStatusUseCase = get(named("loginStatus")),
        )
    }
    viewModel {
        PremiumViewModel(
            getChangeLogBaseUseCase = get(named("get_changelog")),
        )
    }
    // The other view models are built by their definition objects.
    viewModel(definition = AddStationViewModelDefinition)
    // Each definition object is passed in place of a lambda as the factory. Koin invokes it with
    // the requesting scope and parameters whenever a new instance is needed.
    viewModel(definition = AuthViewModelDefinition)
    viewModel(definition = ChangePasswordViewModelDefinition)
    viewModel(definition = ChangelogItemViewModelDefinition)
    viewModel(definition = EditProfileViewModelDefinition)
    viewModel(definition = FavoriteViewModelDefinition)
    viewModel(definition = ForgotPasswordViewModelDefinition)
    viewModel(definition = HomeViewModelDefinition)
    viewModel(definition = InviteFriendsViewModelDefinition)
    viewModel(definition = MainViewModelDefinition)
    viewModel(definition = SignInViewModelDefinition)
    viewModel(definition = SignUpViewModelDefinition)
    viewModel(definition = SplashViewModelDefinition)
    viewModel(definition = TermsOfUseViewModelDefinition)
    viewModel(definition = WidgetViewModelDefinition)
    viewModel(definition = DetailsViewModelDefinition)
    viewModel(definition = OverviewBottomViewModelDefinition)
    viewModel(definition = OverviewTopViewModelDefinition)
    viewModel(definition = WeatherFooterViewModelDefinition)
    viewModel(definition = WeatherHeaderViewModelDefinition)
    // The order of definitions in this block does not affect lookup, since Koin finds each one by
    // type and qualifier when it is requested.
    viewModel(definition = WindWaveViewModelDefinition)
}
