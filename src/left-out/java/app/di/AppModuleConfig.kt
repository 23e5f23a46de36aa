/*
 * Builds the app's Koin bindings from one callable whose behaviour is set by the constructor
 * number. For a module receiver, it registers singletons whose factories are small numbered
 * callables such as DefinitionFactory2, and casts each factory to the Koin Definition type of its
 * binding. Koin keys bindings by type plus qualifier, so the same type can be bound more than once
 * if the qualifiers differ. The factories run when Koin first resolves a binding, not when it is
 * registered.
 */
package app.di

import android.content.SharedPreferences
import app.repository.IAccountRepository
import app.repository.IAstronomyRepository
import app.repository.IBuoyRepository
import app.repository.IChangePasswordRepository
import app.repository.IConfigRepository
import app.repository.ICurrentWeatherRepository
import app.repository.IDailyForecastRepository
import app.repository.IExtremePointsRepository
import app.repository.IFacebookRepository
import app.repository.IFeedbackRepository
import app.repository.IFishingRepository
import app.repository.IForecastRepository
import app.repository.IGoogleRepository
import app.repository.IHourlyForecastRepository
import app.repository.ILocationRepository
import app.repository.IMapRepository
import app.repository.IMoonPhaseRepository
import app.repository.INotificationRepository
import app.repository.IRadarRepository
import app.repository.ISavedStationRepository
import app.repository.ISessionRepository
import app.repository.ISocialLoginRepository
import app.repository.IStationDetailsRepository
import app.repository.IStationSearchRepository
import app.repository.ISubscriptionRepository
import app.repository.ISunRepository
import app.repository.ISurfRepository
import app.repository.ITideRepository
import app.repository.IUserRepository
import app.repository.IWaterTemperatureRepository
import app.repository.IWaveRepository
import app.repository.IWeatherAlertRepository
import app.repository.IWidgetRepository
import app.repository.IWindRepository
import app.user.UserManager
import app.util.Disposable
import com.quavivik.local.database.AppDatabase
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * Variant 0 declares the preferences and storage singletons, variant 1 the repositories;
 * any other variant disposes the object it is given.
 */
class AppModuleConfig(private val variant: Int) : (Any?) -> Unit {
    /**
     * The suppression covers the casts below. Each factory is declared to return Any, and casting
     * it to Definition<T> changes only its static function type. A factory whose product is not a
     * T therefore fails only where a caller uses the resolved value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?) {
        // Variants 0 and 1 require the receiver to be a Koin Module, and every other variant
        // requires a Disposable. A receiver of another type, or null, makes the cast throw before
        // anything is registered or disposed.
        when (variant) {
            0 -> {
                val module = receiver as Module

                // Two SharedPreferences singletons can coexist because their qualifiers differ.
                // DefinitionFactory2 variant 0 opens the settings preferences file in private
                // mode, and consumers must request the "settingsPrefs" qualifier to receive it.
                module.single<SharedPreferences>(named("settingsPrefs"), definition = DefinitionFactory2(0) as Definition<SharedPreferences>)

                module.single<SharedPreferences>(named("securePrefs"), definition = SecurePrefsDefinition(0) as Definition<SharedPreferences>)

                // The "userManager" qualifier makes this a different key from the unqualified
                // UserManager that variant 1 declares with another factory.
                module.single<UserManager>(named("userManager"), definition = UserManagerDefinition(0) as Definition<UserManager>)

                module.single<AppDatabase>(named("database"), definition = DatabaseDefinition(0) as Definition<AppDatabase>)

                // DefinitionFactory2 variant 4 looks up exactly named("savedStationRepository"),
                // so renaming this qualifier breaks that lookup.
                module.single<ISavedStationRepository>(named("savedStationRepository"), definition = SavedStationDefinition(0) as Definition<ISavedStationRepository>)
            }

            1 -> {
                val module = receiver as Module

                // Most bindings in this block pass a null qualifier, so each is found by its type
                // alone, and a second unqualified binding of the same type would use the same key.
                module.single<UserManager>(null, definition = UserDefinition(0) as Definition<UserManager>)

                module.single<IFacebookRepository>(null, definition = UserManagerDefinition(1) as Definition<IFacebookRepository>)

                // The Facebook and Google bindings share ISocialLoginRepository and differ only by
                // the "facebook_repository" and "google_repository" qualifiers. A lookup without a
                // qualifier matches neither of them.
                module.single<ISocialLoginRepository>(named("facebook_repository"), definition = FacebookLoginDefinition(1) as Definition<ISocialLoginRepository>)

                module.single<IGoogleRepository>(null, definition = GoogleDefinition(0) as Definition<IGoogleRepository>)

                module.single<ISocialLoginRepository>(named("google_repository"), definition = SecurePrefsDefinition(2) as Definition<ISocialLoginRepository>)

                module.single<IForecastRepository>(null, definition = UserManagerDefinition(2) as Definition<IForecastRepository>)

                module.single<ITideRepository>(null, definition = DatabaseDefinition(2) as Definition<ITideRepository>)

                module.single<IBuoyRepository>(null, definition = SavedStationDefinition(2) as Definition<IBuoyRepository>)

                module.single<IAstronomyRepository>(null, definition = SubscriptionDefinition(1) as Definition<IAstronomyRepository>)

                module.single<IExtremePointsRepository>(null, definition = LocationDefinition(1) as Definition<IExtremePointsRepository>)

                // Factory classes are reused with different numbers. DefinitionFactory2 serves
                // settingsPrefs with 0, ISessionRepository with 1 and IChangePasswordRepository
                // with 2, and each number selects one branch of its when.
                module.single<IChangePasswordRepository>(null, definition = DefinitionFactory2(2) as Definition<IChangePasswordRepository>)

                module.single<IWaveRepository>(null, definition = CurrentWeatherDefinition(2) as Definition<IWaveRepository>)

                module.single<IWindRepository>(null, definition = DailyForecastDefinition(2) as Definition<IWindRepository>)

                module.single<IWaterTemperatureRepository>(null, definition = RadarDefinition(2) as Definition<IWaterTemperatureRepository>)

                module.single<IUserRepository>(null, definition = UserDefinition(1) as Definition<IUserRepository>)

                module.single<INotificationRepository>(null, definition = WeatherAlertDefinition(2) as Definition<INotificationRepository>)

                module.single<IWidgetRepository>(null, definition = StationDetailsDefinition(2) as Definition<IWidgetRepository>)

                module.single<IConfigRepository>(null, definition = MoonPhaseDefinition(2) as Definition<IConfigRepository>)

                // DefinitionFactory2 variant 1 builds SessionRepository from the SessionStore
                // binding, which must be resolvable when this singleton is first requested.
                module.single<ISessionRepository>(null, definition = DefinitionFactory2(1) as Definition<ISessionRepository>)

                module.single<IStationSearchRepository>(null, definition = SecurePrefsDefinition(1) as Definition<IStationSearchRepository>)

                module.single<IHourlyForecastRepository>(null, definition = DatabaseDefinition(1) as Definition<IHourlyForecastRepository>)

                module.single<IAccountRepository>(null, definition = SavedStationDefinition(1) as Definition<IAccountRepository>)

                module.single<ISubscriptionRepository>(null, definition = SubscriptionDefinition(0) as Definition<ISubscriptionRepository>)

                module.single<ILocationRepository>(null, definition = LocationDefinition(0) as Definition<ILocationRepository>)

                module.single<ICurrentWeatherRepository>(null, definition = CurrentWeatherDefinition(1) as Definition<ICurrentWeatherRepository>)

                module.single<IDailyForecastRepository>(null, definition = DailyForecastDefinition(1) as Definition<IDailyForecastRepository>)

                module.single<IRadarRepository>(null, definition = RadarDefinition(1) as Definition<IRadarRepository>)

                module.single<IWeatherAlertRepository>(null, definition = WeatherAlertDefinition(1) as Definition<IWeatherAlertRepository>)

                module.single<IStationDetailsRepository>(null, definition = StationDetailsDefinition(1) as Definition<IStationDetailsRepository>)

                module.single<IMoonPhaseRepository>(null, definition = MoonPhaseDefinition(1) as Definition<IMoonPhaseRepository>)

                module.single<ISunRepository>(null, definition = SunDefinition(1) as Definition<ISunRepository>)

                module.single<IMapRepository>(null, definition = MapDefinition(1) as Definition<IMapRepository>)

                module.single<IFishingRepository>(null, definition = FishingDefinition(1) as Definition<IFishingRepository>)

                module.single<ISurfRepository>(null, definition = SurfDefinition(1) as Definition<ISurfRepository>)

                // Singletons are created lazily on first resolution, so the order of these calls
                // does not set the order in which objects are constructed.
                module.single<IFeedbackRepository>(null, definition = FeedbackDefinition(0) as Definition<IFeedbackRepository>)
            }

            else -> {
                (receiver as Disposable).dispose()
            }
        }
    }
}
