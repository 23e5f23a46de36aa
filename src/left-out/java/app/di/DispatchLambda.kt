/*
 * Implements a Function1 whose caseId selects one of several unrelated behaviours: filling a Koin
 * Module, returning a comma, dismissing a dialog, or converting an Hour's gust to a speed.
 * AppModules hands case 0 to Koin's module(), which invokes it once with the new Module as p1.
 * That branch builds 44 Kind.Single definitions in the root scope, 36 of them keyed by UseCase,
 * each under a string name. Each definition is passed to AdCallbackHelper.registerNamedDefinition,
 * whose result names the next one, and the last is added with addDefinition. Case 3 reads its
 * settings from PreferencesUtils.
 */
package app.di

import android.content.DialogInterface
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.convertSpeed
import com.quavivik.domain.model.results.wind.Hour
import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.module.addDefinition
import org.koin.core.qualifier.named
import usecase.ClearFavoriteStationsUseCase
import usecase.ClearNearestStationsUseCase
import usecase.FetchSavedStationsUseCase
import usecase.GetSavedStationUseCase
import usecase.GetSavedStationsByIdsUseCase
import usecase.GetSavedStationsUseCase
import usecase.LoginStatusProvider
import usecase.SaveStationsUseCase
import usecase.UseCase

class DispatchLambda(
    @JvmField val caseId: Int
) : Function1<Any, Any?> {
    /**
     * p1 is typed Any and is cast to whatever the chosen branch needs. If a caller passes the
     * wrong kind of object for its caseId, the error is a ClassCastException at that cast, not a
     * compile error. The side-effect branches return Unit, while cases 1 and 3 return a value.
     */
    override operator fun invoke(p1: Any): Any? {
        // Ids 0 to 3 have their own branches. Every other id, negative ones included, falls to
        // else, which behaves exactly like case 2.
        when (caseId) {
            // AppModules casts DispatchLambda(0) to Module.() -> Unit. On the JVM that type is a
            // one-argument function whose argument is the receiver, so Koin's module() call lands
            // here with the new Module as p1. This branch runs once, while that module is being
            // built.
            0 -> {
                // The cast holds only because this branch is reached through the module
                // declaration. Any other caller using id 0 with a different argument would throw
                // here.
                val module = p1 as Module
                // Each registerNamedDefinition call adds the given definition and returns the qualifier for the next one.
                val registerIdentifier = named("register")
                // One empty list is shared by all 44 definitions. None of them is bound to an
                // extra type, so each resolves only through its own primary class together with
                // its name.
                val registerSecondaryTypes = emptyList<KClass<*>>()
                // Every definition reuses this Kind.Single, so each name yields one shared
                // instance per Koin container. Changing this one value would change all 44
                // definitions at once.
                val registerKind = Kind.Single
                // Options are built anew for each definition rather than shared, but every call
                // passes the same two false flags, so all 44 end up with identical options. A
                // definition that needs different options only has to change its own makeOptions
                // call.
                val registerOptions = module.makeOptions(false, false)
                // Despite the variable name, this is the module's root scope, and it fills
                // BeanDefinition's scope slot; the string name is the third argument. Every
                // definition here lives in the root scope, so it can be resolved without opening a
                // named scope.
                val registerQualifier = module.rootScope
                // Each factory is a fresh instance. The same class appears several times with
                // different constructor numbers: DataDefinitions takes 3 here and 4 for
                // forgot_password. That number is the only difference between such uses.
                val registerFactory = DataDefinitions(3)
                // The arguments run scope, primary type, name, factory, kind, secondary types,
                // options, and all 44 definitions keep this order. Swapping the type and name
                // positions would register the instance under a different lookup key.
                val registerDefinition = BeanDefinition(
                    registerQualifier,
                    UseCase::class,
                    registerIdentifier,
                    registerFactory,
                    registerKind,
                    registerSecondaryTypes,
                    registerOptions
                )
                // Handing registerDefinition in and taking a name out joins the two blocks. A
                // lookup for UseCase named "register" reaches the definition just built, and the
                // returned value becomes the name of facebookDefinition.
                val facebookIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    registerDefinition,
                    "facebook"
                )

                // From here on, every block repeats the same five steps: fresh options, the root
                // scope, a new factory, a BeanDefinition that reuses the shared kind and secondary
                // types, then a helper call that passes the definition on and returns the next
                // name.
                val facebookOptions = module.makeOptions(false, false)
                val facebookQualifier = module.rootScope
                // NetworkClientDefinitions appears again with 3 for clearFavoriteStations. The two
                // instances are constructed separately and share nothing through this code.
                val facebookFactory = NetworkClientDefinitions(2)
                val facebookDefinition = BeanDefinition(
                    facebookQualifier,
                    UseCase::class,
                    facebookIdentifier,
                    facebookFactory,
                    registerKind,
                    registerSecondaryTypes,
                    facebookOptions
                )
                // Order matters here. Each helper call must receive the definition built just
                // before it. To insert a new binding, pass the previous block's definition to the
                // new call, then pass the new definition to the call that used to follow.
                val googleIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    facebookDefinition,
                    "google"
                )

                val googleOptions = module.makeOptions(false, false)
                val googleQualifier = module.rootScope
                // TidesDefinitions is used with 3 here and 4 for change_image. TideDefinitions,
                // without the extra s, is a separate class, used for station_details, add_station
                // and clearNearestStations.
                val googleFactory = TidesDefinitions(3)
                val googleDefinition = BeanDefinition(
                    googleQualifier,
                    UseCase::class,
                    googleIdentifier,
                    googleFactory,
                    registerKind,
                    registerSecondaryTypes,
                    googleOptions
                )
                val loginIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    googleDefinition,
                    "login"
                )

                val loginOptions = module.makeOptions(false, false)
                val loginQualifier = module.rootScope
                // DefinitionFactory appears twice: 2 here and 1 for delete_custom_station.
                // DefinitionFactory2 is a distinct class, used with 3 for top_overview and 4 for
                // updateSavedStationFavorite.
                val loginFactory = DefinitionFactory(2)
                val loginDefinition = BeanDefinition(
                    loginQualifier,
                    UseCase::class,
                    loginIdentifier,
                    loginFactory,
                    registerKind,
                    registerSecondaryTypes,
                    loginOptions
                )
                // Names are matched as exact strings. A consumer asking for UseCase must pass the
                // same spelling, so forgot_password and forgotPassword would be two different
                // keys.
                val forgotPasswordIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    loginDefinition,
                    "forgot_password"
                )

                val forgotPasswordOptions = module.makeOptions(false, false)
                val forgotPasswordQualifier = module.rootScope
                val forgotPasswordFactory = DataDefinitions(4)
                val forgotPasswordDefinition = BeanDefinition(
                    forgotPasswordQualifier,
                    UseCase::class,
                    forgotPasswordIdentifier,
                    forgotPasswordFactory,
                    registerKind,
                    registerSecondaryTypes,
                    forgotPasswordOptions
                )
                val searchIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    forgotPasswordDefinition,
                    "search"
                )

                val searchOptions = module.makeOptions(false, false)
                val searchQualifier = module.rootScope
                // ForecastModuleFactory is constructed with 3 here and with 2 later for
                // checkSurfaceType.
                val searchFactory = ForecastModuleFactory(3)
                val searchDefinition = BeanDefinition(
                    searchQualifier,
                    UseCase::class,
                    searchIdentifier,
                    searchFactory,
                    registerKind,
                    registerSecondaryTypes,
                    searchOptions
                )
                // Reusing a name already in this chain for the same primary type would give two
                // definitions the same key. Every string passed to the helper in this branch is
                // distinct.
                val userIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    searchDefinition,
                    "user"
                )

                val userOptions = module.makeOptions(false, false)
                val userQualifier = module.rootScope
                // BuoyDefinitions is used with 4 here and 3 for promo. Each definition holds its
                // own instance.
                val userFactory = BuoyDefinitions(4)
                val userDefinition = BeanDefinition(
                    userQualifier,
                    UseCase::class,
                    userIdentifier,
                    userFactory,
                    registerKind,
                    registerSecondaryTypes,
                    userOptions
                )
                val changeImageIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    userDefinition,
                    "change_image"
                )

                val changeImageOptions = module.makeOptions(false, false)
                val changeImageQualifier = module.rootScope
                // The change_image definition sits between user and change_name in the chain. Its
                // factory is the second TidesDefinitions instance, constructed with 4.
                val changeImageFactory = TidesDefinitions(4)
                val changeImageDefinition = BeanDefinition(
                    changeImageQualifier,
                    UseCase::class,
                    changeImageIdentifier,
                    changeImageFactory,
                    registerKind,
                    registerSecondaryTypes,
                    changeImageOptions
                )
                val changeNameIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    changeImageDefinition,
                    "change_name"
                )

                val changeNameOptions = module.makeOptions(false, false)
                val changeNameQualifier = module.rootScope
                // WeatherDefinitions is constructed with 4 here and 3 for verify_promo.
                // WeatherDefinitions2 is a different class, used with 3 for delete_favorite and 2
                // for saveStations.
                val changeNameFactory = WeatherDefinitions(4)
                val changeNameDefinition = BeanDefinition(
                    changeNameQualifier,
                    UseCase::class,
                    changeNameIdentifier,
                    changeNameFactory,
                    registerKind,
                    registerSecondaryTypes,
                    changeNameOptions
                )
                val changePasswordIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    changeNameDefinition,
                    "change_password"
                )

                val changePasswordOptions = module.makeOptions(false, false)
                val changePasswordQualifier = module.rootScope
                // SettingsModuleFactory is used with 3 here and with 2 for loginStatus, which is
                // the first definition not keyed by UseCase.
                val changePasswordFactory = SettingsModuleFactory(3)
                val changePasswordDefinition = BeanDefinition(
                    changePasswordQualifier,
                    UseCase::class,
                    changePasswordIdentifier,
                    changePasswordFactory,
                    registerKind,
                    registerSecondaryTypes,
                    changePasswordOptions
                )
                val radiusIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    changePasswordDefinition,
                    "radius"
                )

                val radiusOptions = module.makeOptions(false, false)
                val radiusQualifier = module.rootScope
                // GoogleDefinitions2 is the most reused class in the chain, with three instances:
                // 3 here, 4 for add_favorite and 2 for stations_details. GoogleDefinitions is a
                // separate class, used with 4 for delete_account and 3 for savedFavoriteStations.
                val radiusFactory = GoogleDefinitions2(3)
                val radiusDefinition = BeanDefinition(
                    radiusQualifier,
                    UseCase::class,
                    radiusIdentifier,
                    radiusFactory,
                    registerKind,
                    registerSecondaryTypes,
                    radiusOptions
                )
                val googleTokenIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    radiusDefinition,
                    "google_token"
                )

                val googleTokenOptions = module.makeOptions(false, false)
                val googleTokenQualifier = module.rootScope
                // WeatherModuleFactory takes 3 here and 2 for get_changelog.
                val googleTokenFactory = WeatherModuleFactory(3)
                val googleTokenDefinition = BeanDefinition(
                    googleTokenQualifier,
                    UseCase::class,
                    googleTokenIdentifier,
                    googleTokenFactory,
                    registerKind,
                    registerSecondaryTypes,
                    googleTokenOptions
                )
                val logOutIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    googleTokenDefinition,
                    "log_out"
                )

                val logOutOptions = module.makeOptions(false, false)
                val logOutQualifier = module.rootScope
                // AuthDefinitions takes 4 here and 3 for verifier.
                val logOutFactory = AuthDefinitions(4)
                val logOutDefinition = BeanDefinition(
                    logOutQualifier,
                    UseCase::class,
                    logOutIdentifier,
                    logOutFactory,
                    registerKind,
                    registerSecondaryTypes,
                    logOutOptions
                )
                val deleteAccountIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    logOutDefinition,
                    "delete_account"
                )

                val deleteAccountOptions = module.makeOptions(false, false)
                val deleteAccountQualifier = module.rootScope
                // The delete_account definition uses GoogleDefinitions, not GoogleDefinitions2.
                // The two classes alternate throughout the chain, so check the exact class name
                // when copying a block.
                val deleteAccountFactory = GoogleDefinitions(4)
                val deleteAccountDefinition = BeanDefinition(
                    deleteAccountQualifier,
                    UseCase::class,
                    deleteAccountIdentifier,
                    deleteAccountFactory,
                    registerKind,
                    registerSecondaryTypes,
                    deleteAccountOptions
                )
                val favoriteIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    deleteAccountDefinition,
                    "favorite"
                )

                val favoriteOptions = module.makeOptions(false, false)
                val favoriteQualifier = module.rootScope
                // BaseDefinitions takes 4 here and 3 for savedNearestStations.
                val favoriteFactory = BaseDefinitions(4)
                val favoriteDefinition = BeanDefinition(
                    favoriteQualifier,
                    UseCase::class,
                    favoriteIdentifier,
                    favoriteFactory,
                    registerKind,
                    registerSecondaryTypes,
                    favoriteOptions
                )
                val deleteFavoriteIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    favoriteDefinition,
                    "delete_favorite"
                )

                val deleteFavoriteOptions = module.makeOptions(false, false)
                val deleteFavoriteQualifier = module.rootScope
                val deleteFavoriteFactory = WeatherDefinitions2(3)
                val deleteFavoriteDefinition = BeanDefinition(
                    deleteFavoriteQualifier,
                    UseCase::class,
                    deleteFavoriteIdentifier,
                    deleteFavoriteFactory,
                    registerKind,
                    registerSecondaryTypes,
                    deleteFavoriteOptions
                )
                val addFavoriteIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    deleteFavoriteDefinition,
                    "add_favorite"
                )

                val addFavoriteOptions = module.makeOptions(false, false)
                val addFavoriteQualifier = module.rootScope
                val addFavoriteFactory = GoogleDefinitions2(4)
                val addFavoriteDefinition = BeanDefinition(
                    addFavoriteQualifier,
                    UseCase::class,
                    addFavoriteIdentifier,
                    addFavoriteFactory,
                    registerKind,
                    registerSecondaryTypes,
                    addFavoriteOptions
                )
                // station_details and stations_details differ only by one letter, yet they are
                // separate UseCase keys with different factories: TideDefinitions(4) and
                // GoogleDefinitions2(2). A typo in a lookup would silently pick the other binding
                // or none.
                val stationDetailsIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    addFavoriteDefinition,
                    "station_details"
                )

                val stationDetailsOptions = module.makeOptions(false, false)
                val stationDetailsQualifier = module.rootScope
                val stationDetailsFactory = TideDefinitions(4)
                val stationDetailsDefinition = BeanDefinition(
                    stationDetailsQualifier,
                    UseCase::class,
                    stationDetailsIdentifier,
                    stationDetailsFactory,
                    registerKind,
                    registerSecondaryTypes,
                    stationDetailsOptions
                )
                val stationsDetailsIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    stationDetailsDefinition,
                    "stations_details"
                )

                val stationsDetailsOptions = module.makeOptions(false, false)
                val stationsDetailsQualifier = module.rootScope
                val stationsDetailsFactory = GoogleDefinitions2(2)
                val stationsDetailsDefinition = BeanDefinition(
                    stationsDetailsQualifier,
                    UseCase::class,
                    stationsDetailsIdentifier,
                    stationsDetailsFactory,
                    registerKind,
                    registerSecondaryTypes,
                    stationsDetailsOptions
                )
                val addStationIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    stationsDetailsDefinition,
                    "add_station"
                )

                val addStationOptions = module.makeOptions(false, false)
                val addStationQualifier = module.rootScope
                // TideDefinitions has three instances: 4 for station_details, 2 here and 3 for
                // clearNearestStations.
                val addStationFactory = TideDefinitions(2)
                val addStationDefinition = BeanDefinition(
                    addStationQualifier,
                    UseCase::class,
                    addStationIdentifier,
                    addStationFactory,
                    registerKind,
                    registerSecondaryTypes,
                    addStationOptions
                )
                val addCustomStationIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    addStationDefinition,
                    "add_custom_station"
                )

                val addCustomStationOptions = module.makeOptions(false, false)
                val addCustomStationQualifier = module.rootScope
                // UserDefinitions takes 2 here and 3 for getSavedStation. UserModuleFactory is a
                // different class, used with 1 for update_custom_station and 2 for
                // getSavedStations.
                val addCustomStationFactory = UserDefinitions(2)
                val addCustomStationDefinition = BeanDefinition(
                    addCustomStationQualifier,
                    UseCase::class,
                    addCustomStationIdentifier,
                    addCustomStationFactory,
                    registerKind,
                    registerSecondaryTypes,
                    addCustomStationOptions
                )
                val updateCustomStationIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    addCustomStationDefinition,
                    "update_custom_station"
                )

                val updateCustomStationOptions = module.makeOptions(false, false)
                val updateCustomStationQualifier = module.rootScope
                val updateCustomStationFactory = UserModuleFactory(1)
                val updateCustomStationDefinition = BeanDefinition(
                    updateCustomStationQualifier,
                    UseCase::class,
                    updateCustomStationIdentifier,
                    updateCustomStationFactory,
                    registerKind,
                    registerSecondaryTypes,
                    updateCustomStationOptions
                )
                val deleteCustomStationIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    updateCustomStationDefinition,
                    "delete_custom_station"
                )

                val deleteCustomStationOptions = module.makeOptions(false, false)
                val deleteCustomStationQualifier = module.rootScope
                val deleteCustomStationFactory = DefinitionFactory(1)
                val deleteCustomStationDefinition = BeanDefinition(
                    deleteCustomStationQualifier,
                    UseCase::class,
                    deleteCustomStationIdentifier,
                    deleteCustomStationFactory,
                    registerKind,
                    registerSecondaryTypes,
                    deleteCustomStationOptions
                )
                val topOverviewIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    deleteCustomStationDefinition,
                    "top_overview"
                )

                val topOverviewOptions = module.makeOptions(false, false)
                val topOverviewQualifier = module.rootScope
                // top_overview is the first DefinitionFactory2 instance. The second, with 4, backs
                // updateSavedStationFavorite.
                val topOverviewFactory = DefinitionFactory2(3)
                val topOverviewDefinition = BeanDefinition(
                    topOverviewQualifier,
                    UseCase::class,
                    topOverviewIdentifier,
                    topOverviewFactory,
                    registerKind,
                    registerSecondaryTypes,
                    topOverviewOptions
                )
                val buoysByIdIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    topOverviewDefinition,
                    "buoys_by_id"
                )

                val buoysByIdOptions = module.makeOptions(false, false)
                val buoysByIdQualifier = module.rootScope
                // CoreDefinitions, ServiceDefinitions and FeatureDefinitions each appear twice.
                // They take 3 for buoys_by_id, daily_forecast and weather, and 4 for
                // isSavedDataUpToDate, extreme_points and astronomy_points.
                val buoysByIdFactory = CoreDefinitions(3)
                val buoysByIdDefinition = BeanDefinition(
                    buoysByIdQualifier,
                    UseCase::class,
                    buoysByIdIdentifier,
                    buoysByIdFactory,
                    registerKind,
                    registerSecondaryTypes,
                    buoysByIdOptions
                )
                val dailyForecastIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    buoysByIdDefinition,
                    "daily_forecast"
                )

                val dailyForecastOptions = module.makeOptions(false, false)
                val dailyForecastQualifier = module.rootScope
                val dailyForecastFactory = ServiceDefinitions(3)
                val dailyForecastDefinition = BeanDefinition(
                    dailyForecastQualifier,
                    UseCase::class,
                    dailyForecastIdentifier,
                    dailyForecastFactory,
                    registerKind,
                    registerSecondaryTypes,
                    dailyForecastOptions
                )
                val weatherIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    dailyForecastDefinition,
                    "weather"
                )

                val weatherOptions = module.makeOptions(false, false)
                val weatherQualifier = module.rootScope
                val weatherFactory = FeatureDefinitions(3)
                val weatherDefinition = BeanDefinition(
                    weatherQualifier,
                    UseCase::class,
                    weatherIdentifier,
                    weatherFactory,
                    registerKind,
                    registerSecondaryTypes,
                    weatherOptions
                )
                val getChangelogIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    weatherDefinition,
                    "get_changelog"
                )

                val getChangelogOptions = module.makeOptions(false, false)
                val getChangelogQualifier = module.rootScope
                val getChangelogFactory = WeatherModuleFactory(2)
                val getChangelogDefinition = BeanDefinition(
                    getChangelogQualifier,
                    UseCase::class,
                    getChangelogIdentifier,
                    getChangelogFactory,
                    registerKind,
                    registerSecondaryTypes,
                    getChangelogOptions
                )
                // From this name on, the chain mixes camelCase names with the earlier snake_case
                // ones. Lookups must copy each string exactly as written here.
                val checkSurfaceTypeIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    getChangelogDefinition,
                    "checkSurfaceType"
                )

                val checkSurfaceTypeOptions = module.makeOptions(false, false)
                val checkSurfaceTypeQualifier = module.rootScope
                val checkSurfaceTypeFactory = ForecastModuleFactory(2)
                val checkSurfaceTypeDefinition = BeanDefinition(
                    checkSurfaceTypeQualifier,
                    UseCase::class,
                    checkSurfaceTypeIdentifier,
                    checkSurfaceTypeFactory,
                    registerKind,
                    registerSecondaryTypes,
                    checkSurfaceTypeOptions
                )
                val promoIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    checkSurfaceTypeDefinition,
                    "promo"
                )

                val promoOptions = module.makeOptions(false, false)
                val promoQualifier = module.rootScope
                val promoFactory = BuoyDefinitions(3)
                val promoDefinition = BeanDefinition(
                    promoQualifier,
                    UseCase::class,
                    promoIdentifier,
                    promoFactory,
                    registerKind,
                    registerSecondaryTypes,
                    promoOptions
                )
                val verifyPromoIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    promoDefinition,
                    "verify_promo"
                )

                val verifyPromoOptions = module.makeOptions(false, false)
                val verifyPromoQualifier = module.rootScope
                val verifyPromoFactory = WeatherDefinitions(3)
                val verifyPromoDefinition = BeanDefinition(
                    verifyPromoQualifier,
                    UseCase::class,
                    verifyPromoIdentifier,
                    verifyPromoFactory,
                    registerKind,
                    registerSecondaryTypes,
                    verifyPromoOptions
                )
                val loginStatusIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    verifyPromoDefinition,
                    "loginStatus"
                )

                val loginStatusOptions = module.makeOptions(false, false)
                val loginStatusQualifier = module.rootScope
                val loginStatusFactory = SettingsModuleFactory(2)
                // The key is LoginStatusProvider rather than UseCase, so the binding is found only
                // by asking for LoginStatusProvider with the name loginStatus. An empty
                // secondary-type list means it is not also indexed under another type.
                val loginStatusDefinition = BeanDefinition(
                    loginStatusQualifier,
                    LoginStatusProvider::class,
                    loginStatusIdentifier,
                    loginStatusFactory,
                    registerKind,
                    registerSecondaryTypes,
                    loginStatusOptions
                )
                val verifierIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    loginStatusDefinition,
                    "verifier"
                )

                val verifierOptions = module.makeOptions(false, false)
                val verifierQualifier = module.rootScope
                val verifierFactory = AuthDefinitions(3)
                // verifier switches back to UseCase as its primary type, even though it sits
                // between two definitions keyed by other types.
                val verifierDefinition = BeanDefinition(
                    verifierQualifier,
                    UseCase::class,
                    verifierIdentifier,
                    verifierFactory,
                    registerKind,
                    registerSecondaryTypes,
                    verifierOptions
                )
                val savedFavoriteStationsIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    verifierDefinition,
                    "savedFavoriteStations"
                )

                val savedFavoriteStationsOptions = module.makeOptions(false, false)
                val savedFavoriteStationsQualifier = module.rootScope
                val savedFavoriteStationsFactory = GoogleDefinitions(3)
                // This starts a run of seven station definitions, each keyed by its own use-case
                // class instead of UseCase. A lookup must name that class plus its string, for
                // example GetSavedStationsUseCase with savedFavoriteStations.
                val savedFavoriteStationsDefinition = BeanDefinition(
                    savedFavoriteStationsQualifier,
                    GetSavedStationsUseCase::class,
                    savedFavoriteStationsIdentifier,
                    savedFavoriteStationsFactory,
                    registerKind,
                    registerSecondaryTypes,
                    savedFavoriteStationsOptions
                )
                val savedNearestStationsIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    savedFavoriteStationsDefinition,
                    "savedNearestStations"
                )

                val savedNearestStationsOptions = module.makeOptions(false, false)
                val savedNearestStationsQualifier = module.rootScope
                val savedNearestStationsFactory = BaseDefinitions(3)
                // savedNearestStations is keyed by FetchSavedStationsUseCase, a different class
                // from the GetSavedStationsUseCase behind savedFavoriteStations. The two names
                // therefore also differ in type.
                val savedNearestStationsDefinition = BeanDefinition(
                    savedNearestStationsQualifier,
                    FetchSavedStationsUseCase::class,
                    savedNearestStationsIdentifier,
                    savedNearestStationsFactory,
                    registerKind,
                    registerSecondaryTypes,
                    savedNearestStationsOptions
                )
                val saveStationsIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    savedNearestStationsDefinition,
                    "saveStations"
                )

                val saveStationsOptions = module.makeOptions(false, false)
                val saveStationsQualifier = module.rootScope
                val saveStationsFactory = WeatherDefinitions2(2)
                val saveStationsDefinition = BeanDefinition(
                    saveStationsQualifier,
                    SaveStationsUseCase::class,
                    saveStationsIdentifier,
                    saveStationsFactory,
                    registerKind,
                    registerSecondaryTypes,
                    saveStationsOptions
                )
                val clearNearestStationsIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    saveStationsDefinition,
                    "clearNearestStations"
                )

                val clearNearestStationsOptions = module.makeOptions(false, false)
                val clearNearestStationsQualifier = module.rootScope
                val clearNearestStationsFactory = TideDefinitions(3)
                // ClearNearestStationsUseCase and ClearFavoriteStationsUseCase each get one named
                // definition. Both names are needed in a lookup, even though each type appears
                // only once in this module.
                val clearNearestStationsDefinition = BeanDefinition(
                    clearNearestStationsQualifier,
                    ClearNearestStationsUseCase::class,
                    clearNearestStationsIdentifier,
                    clearNearestStationsFactory,
                    registerKind,
                    registerSecondaryTypes,
                    clearNearestStationsOptions
                )
                val clearFavoriteStationsIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    clearNearestStationsDefinition,
                    "clearFavoriteStations"
                )

                val clearFavoriteStationsOptions = module.makeOptions(false, false)
                val clearFavoriteStationsQualifier = module.rootScope
                val clearFavoriteStationsFactory = NetworkClientDefinitions(3)
                val clearFavoriteStationsDefinition = BeanDefinition(
                    clearFavoriteStationsQualifier,
                    ClearFavoriteStationsUseCase::class,
                    clearFavoriteStationsIdentifier,
                    clearFavoriteStationsFactory,
                    registerKind,
                    registerSecondaryTypes,
                    clearFavoriteStationsOptions
                )
                val getSavedStationIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    clearFavoriteStationsDefinition,
                    "getSavedStation"
                )

                val getSavedStationOptions = module.makeOptions(false, false)
                val getSavedStationQualifier = module.rootScope
                val getSavedStationFactory = UserDefinitions(3)
                val getSavedStationDefinition = BeanDefinition(
                    getSavedStationQualifier,
                    GetSavedStationUseCase::class,
                    getSavedStationIdentifier,
                    getSavedStationFactory,
                    registerKind,
                    registerSecondaryTypes,
                    getSavedStationOptions
                )
                // getSavedStations differs from getSavedStation by a single letter. It is keyed by
                // GetSavedStationsByIdsUseCase, while getSavedStation is keyed by
                // GetSavedStationUseCase.
                val getSavedStationsIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    getSavedStationDefinition,
                    "getSavedStations"
                )

                val getSavedStationsOptions = module.makeOptions(false, false)
                val getSavedStationsQualifier = module.rootScope
                val getSavedStationsFactory = UserModuleFactory(2)
                val getSavedStationsDefinition = BeanDefinition(
                    getSavedStationsQualifier,
                    GetSavedStationsByIdsUseCase::class,
                    getSavedStationsIdentifier,
                    getSavedStationsFactory,
                    registerKind,
                    registerSecondaryTypes,
                    getSavedStationsOptions
                )
                val updateSavedStationFavoriteIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    getSavedStationsDefinition,
                    "updateSavedStationFavorite"
                )

                val updateSavedStationFavoriteOptions = module.makeOptions(false, false)
                val updateSavedStationFavoriteQualifier = module.rootScope
                val updateSavedStationFavoriteFactory = DefinitionFactory2(4)
                // updateSavedStationFavorite goes back to UseCase, and so do the three definitions
                // after it.
                val updateSavedStationFavoriteDefinition = BeanDefinition(
                    updateSavedStationFavoriteQualifier,
                    UseCase::class,
                    updateSavedStationFavoriteIdentifier,
                    updateSavedStationFavoriteFactory,
                    registerKind,
                    registerSecondaryTypes,
                    updateSavedStationFavoriteOptions
                )
                val isSavedDataUpToDateIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    updateSavedStationFavoriteDefinition,
                    "isSavedDataUpToDate"
                )

                val isSavedDataUpToDateOptions = module.makeOptions(false, false)
                val isSavedDataUpToDateQualifier = module.rootScope
                val isSavedDataUpToDateFactory = CoreDefinitions(4)
                val isSavedDataUpToDateDefinition = BeanDefinition(
                    isSavedDataUpToDateQualifier,
                    UseCase::class,
                    isSavedDataUpToDateIdentifier,
                    isSavedDataUpToDateFactory,
                    registerKind,
                    registerSecondaryTypes,
                    isSavedDataUpToDateOptions
                )
                val extremePointsIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    isSavedDataUpToDateDefinition,
                    "extreme_points"
                )

                val extremePointsOptions = module.makeOptions(false, false)
                val extremePointsQualifier = module.rootScope
                val extremePointsFactory = ServiceDefinitions(4)
                val extremePointsDefinition = BeanDefinition(
                    extremePointsQualifier,
                    UseCase::class,
                    extremePointsIdentifier,
                    extremePointsFactory,
                    registerKind,
                    registerSecondaryTypes,
                    extremePointsOptions
                )
                val astronomyPointsIdentifier = AdCallbackHelper.registerNamedDefinition(
                    module,
                    extremePointsDefinition,
                    "astronomy_points"
                )

                val astronomyPointsOptions = module.makeOptions(false, false)
                val astronomyPointsQualifier = module.rootScope
                val astronomyPointsFactory = FeatureDefinitions(4)
                val astronomyPointsDefinition = BeanDefinition(
                    astronomyPointsQualifier,
                    UseCase::class,
                    astronomyPointsIdentifier,
                    astronomyPointsFactory,
                    registerKind,
                    registerSecondaryTypes,
                    astronomyPointsOptions
                )
                // The final definition has no later helper call to hand it to, so it goes into
                // module.definitions directly. Without this line, astronomy_points would be built
                // but never registered.
                addDefinition(module.definitions, astronomyPointsDefinition)

                // Returning Unit matches the Module.() -> Unit shape that AppModules casts this
                // object to.
                return Unit
            }
            1 -> {
                // This branch ignores p1 entirely and returns a one-character comma string each
                // time.
                return ","
            }
            2 -> {
                // p1 must be a DialogInterface. Anything else throws ClassCastException before
                // dismiss runs.
                val dialog = p1 as DialogInterface
                dialog.dismiss()
                // The branch returns Unit because it is called only for its effect on the dialog.
                return Unit
            }
            3 -> {
                // Case 3 expects an Hour. It turns that hour's gust reading for the preferred
                // source into a Float speed.
                val hour = p1 as Hour
                // Both settings are read from PreferencesUtils on every call. A changed source or
                // speed setting therefore affects the next result without a new DispatchLambda.
                val source = PreferencesUtils.source
                val gust = hour.gust
                // There are two ways to have no reading. Either the Hour has no gust, or the gust
                // has nothing for this source. The ?. chain turns both into null.
                val valueBySource = gust?.getValueBySource(source)
                // Worked cases: a pair whose second is 12 gives 12.0f, and a null gust or a
                // missing source gives 0.0f. Callers get zero, not an absent value, and cannot
                // tell a calm hour from missing data.
                val gustValue = if (valueBySource != null) valueBySource.second.toFloat() else 0.0f
                // Whatever convertSpeed returns for the speed setting and gust value is narrowed
                // to Float. This branch therefore returns a Float, even though invoke is declared
                // Any?.
                return convertSpeed.convertSpeed(PreferencesUtils.speed, gustValue).toFloat()
            }
            else -> {
                // Unlisted ids arrive here and act like case 2: they dismiss the DialogInterface
                // in p1, and a non-dialog argument throws at this cast.
                val dialog = p1 as DialogInterface
                dialog.dismiss()
                // The return is Unit, the same as case 2, so callers cannot tell which of the two
                // branches ran.
                return Unit
            }
        }
    }
}
