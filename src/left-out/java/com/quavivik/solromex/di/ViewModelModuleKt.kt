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

/**
 * Each lookup is resolved when its ViewModel is first requested, not when this module loads. A
 * qualifier string with no matching definition fails only at that moment. Names must match their
 * definitions exactly, character for character.
 */
val viewModelModules = module {
    // A single instance is shared by every ViewModel below that takes a messageHandler.
    // androidContext() throws unless a context was given when Koin started.
    single { MessageHandler(androidContext()) }
    // The viewModel factory builds a new instance for each ViewModelStoreOwner and keeps it across
    // configuration changes.
    viewModel {
        HomePageViewModel(
            treasureMapUseCase = get(named("get_changelog")),
            shouldSaveDataUseCase = get(named("isSavedDataUpToDate"))
        )
    }
    // Unqualified get() calls such as detector resolve by type alone, so only one unnamed
    // definition of that type may exist.
    viewModel {
        MapViewModel(
            detector = get(),
            messageHandler = get(),
            stationsUseCase = get(named("station_details")),
            treasureMapUseCase = get(named("get_changelog")),
            addStationUseCase = get(named("add_custom_station")),
            updateStationUseCase = get(named("update_custom_station")),
            deleteCustomStationUseCase = get(named("delete_custom_station")),
            checkSurfaceTypeUseCase = get(named("checkSurfaceType")),
        )
    }
    viewModel {
        TideViewModel(
            detector = get(),
            extremePointsUseCase = get(named("extreme_points")),
            astronomyPointsUseCase = get(named("astronomy_points")),
            selectedStationUseCase = get(named("getSavedStation")),
        )
    }
    viewModel {
        DataViewModel(
            detector = get(),
            messageHandler = get(),
            nearestStationsUseCase = get(named("radius")),
            sharedPreferences = get(named("settingsPrefs")),
            savedFavoriteStationsUseCase = get(named("savedFavoriteStations")),
            savedNearestStationsUseCase = get(named("savedNearestStations")),
            getSavedStationsUseCase = get(named("getSavedStations")),
            updateSavedStationFavUseCase = get(named("updateSavedStationFavorite")),
            stationDetailsUseCase = get(named("stations_details")),
            addFavoriteUseCase = get(named("add_favorite")),
            deleteFavoriteUseCase = get(named("delete_favorite")),
        )
    }
    viewModel {
        SettingsViewModel(
            treasureMapUseCase = get(named("get_changelog")),
        )
    }
    viewModel {
        ProfileViewModel(
            anonymousUseCase = get(named("user")),
            treasureMapUseCase = get(named("get_changelog")),
            getLoginStatusBUC = get(named("loginStatus")),
            logOutBUC = get(named("log_out")),
        )
    }
    viewModel {
        SearchViewModel(
            messageHandler = get(),
            searchUseCase = get(named("search")),
        )
    }
    viewModel {
        ChangeStationViewModel(
            detector = get(),
            messageHandler = get(),
            searchUseCase = get(named("search")),
            getLoginStatusBUC = get(named("loginStatus")),
        )
    }
    viewModel {
        PremiumViewModel(
            treasureMapUseCase = get(named("get_changelog")),
        )
    }
}
