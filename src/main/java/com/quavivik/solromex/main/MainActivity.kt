/*
 * MainActivity hosts the navigation graph and a bottom bar with four tabs, and wires app-wide
 * services into it when the activity is created. attachBaseContext picks the night mode and font
 * scale before any view exists. onCreate sets up analytics, the crash handler and the verifier
 * work, then the NavController, and starts coroutines that collect view-model and message flows. A
 * destination listener keeps the bar's visibility and selected tab in step with navigation and
 * replays a notification's "destination" extra once per intent, with intentHandled as the guard.
 * currentTab, suppressNavSelection and navReady are shared by the item listener, the destination
 * listener and onSplashDone.
 */
package com.quavivik.solromex.main

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import analytics.Analytics
import app.binding.MainBinding
import briridex.nextstack.com.briridex.NavGraphXmlDirections
import com.quavivik.core.base.BaseFragment
import com.quavivik.solromex.util.Constants
import com.quavivik.solromex.viewModels.AuthViewModel
import com.quavivik.solromex.viewModels.DataViewModel
import com.quavivik.solromex.viewModels.MainViewModel
import com.quavivik.solromex.viewModels.ProfileViewModel
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.databinding.DataBindingUtil
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.Dispatchers

import com.google.ads.mediation.adcolony.AdColonyMediationAdapter
import com.google.firebase.messaging.FirebaseMessaging
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.applyFontScale
import com.quavivik.solromex.R
import com.quavivik.solromex.features.splash.SplashFragment
import com.quavivik.solromex.services.WidgetDataFixService
import com.quavivik.remote.worker.VerifierWorker
import com.telriro.premiumhelper.PremiumHelper
import premium.hasActivePurchase

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

import u12b.ueduec.bi

/**
 * The two listener interfaces are what forceLogout and onSplashDone implement.
 */
class MainActivity : AppCompatActivity(), BaseFragment.OnFragmentBaseEventListener, SplashFragment.SplashCallback {

    lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    val userViewModel by viewModel<MainViewModel>()
    internal val sharedViewModel by viewModel<AuthViewModel>()
    internal val locationViewModel by viewModel<DataViewModel>()
    private val favoritesViewModel by viewModel<ProfileViewModel>()

    private val settingsPrefs: SharedPreferences by inject(named("settingsPrefs"))

    internal lateinit var mBinding: MainBinding

    /**
     * This is the tab the graph starts on and the one onSplashDone opens. Both the item listener
     * and the destination listener update it.
     */
    internal var currentTab: NavbarTabTypes = NavbarTabTypes.HOME
    /**
     * The destination listener calls handleDestinationIntent on every change except the splash
     * screen. This flag makes each intent act only once rather than on every later navigation.
     * onNewIntent clears it.
     */
    private var intentHandled = false
    /**
     * This is true only while the destination listener sets selectedItemId itself. It stops the
     * item listener from navigating a second time.
     */
    internal var suppressNavSelection = false
    /**
     * This turns true only after setupBottomNavigation and setupNavigationListener have run. Until
     * then onSplashDone does nothing.
     */
    internal var navReady = false

    /**
     * This is read when the activity is built, before onCreate installs crashHandler. It therefore
     * holds whichever handler was the default before this activity.
     */
    private val defaultExceptionHandler: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler()
    /**
     * This hands the throwable to the previously captured handler, if there is one, and then ends
     * the process with status 0.
     */
    private val crashHandler = Thread.UncaughtExceptionHandler { thread, throwable ->
        try {
            defaultExceptionHandler?.uncaughtException(thread, throwable)
            System.exit(0)
            throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
        } catch (_: Exception) {
        }
    }

    /**
     * The user id is logged as null, the stored radius data is cleared, and the main view model is
     * asked to update the navbar tabs.
     */
    override fun forceLogout() {
        Analytics.logEvent(null)
        locationViewModel.clearRadiusData()
        userViewModel.updateNavbarTabs()
    }

    /**
     * This runs before onCreate, so the night mode is chosen before any layout inflates. Without
     * an active purchase the theme is forced to dark and saved as "DarkTheme". With a purchase,
     * only the values "LightTheme" and "DarkTheme" change the mode; any other saved name leaves
     * the current night mode as it is.
     */
    override fun attachBaseContext(newBase: Context) {

        newBase.getSharedPreferences("com.quavivik.settings_preferences", Context.MODE_PRIVATE)
        if (PremiumHelper.hasActivePurchase()) {
            val themeResId = PreferencesUtils.modeName
            when (themeResId) {
                "LightTheme" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                "DarkTheme" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        } else {
            PreferencesUtils.modeName = "DarkTheme"
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }

        val textSize = PreferencesUtils.textSize
        // applyFontScale is called on newBase before super.attachBaseContext attaches it.
        newBase.applyFontScale(textSize)
        super.attachBaseContext(newBase)
    }

    /**
     * On any of the four tab roots, Back closes the activity instead of stepping back to an
     * earlier tab. Everywhere else it uses the default pop.
     */
    override fun onBackPressed() {
        val currentDestination = navController.currentDestination
        if (currentDestination?.id in topLevelDestinationIds) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        bi.b(this)
        super.onCreate(savedInstanceState)

        val app = application
        Analytics.init(app, settingsPrefs)
        Analytics.logEvent(userViewModel.loginStatus.userId)

        // onDestroy puts back the handler that was captured in defaultExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // The constraints are built empty, so the worker has no network or charging requirement.
        val constraints = Constraints.Builder().build()

        // The first run starts 5 seconds after enqueueing. On retry the delay grows exponentially
        // from 1 minute, giving about 1, 2, 4 minutes and so on.
        val verifier =
            OneTimeWorkRequest.Builder(VerifierWorker::class.java)
                .setConstraints(constraints)
                .setInitialDelay(5, TimeUnit.SECONDS)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    1,
                    TimeUnit.MINUTES
                )
                .build()

        // The unique name with KEEP means that while a "VerifierWorker" is still pending or
        // running, this new request is dropped. A recreated activity therefore does not queue a
        // second one.
        WorkManager.getInstance(this).enqueueUniqueWork("VerifierWorker", ExistingWorkPolicy.KEEP, listOf(verifier))

        // This requires nav_host_fragment to be a NavHostFragment already attached by the inflated
        // layout; the cast fails otherwise.
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Treating the four tab roots as top-level means the action bar shows no Up arrow on them.
        appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinationIds).build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)

        // Unless the splash screen is showing, start the graph on the selected tab
        val currentDestId = navController.currentDestination?.id
        if (currentDestId != R.id.splashFragment) {
            currentTab.fragmentId.let { navController.graph.setStartDestination(it) }
        }

        // Example: reaching mapNavMainFragment shows the bar, sets currentTab to MAP and selects
        // the map item without a second navigate. A details screen hides the bar. A pending
        // notification intent waits until the first destination that is not the splash screen.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id in topLevelDestinationIds) {
                mBinding.bottomNavigation.visibility = View.VISIBLE
                val tab = NavbarTabTypes.values().firstOrNull { it.fragmentId == destination.id }
                if (tab != null) {
                    suppressNavSelection = true
                    currentTab = tab
                    mBinding.bottomNavigation.selectedItemId = tab.menuItemId
                    suppressNavSelection = false
                }
            } else {
                mBinding.bottomNavigation.visibility = View.GONE
            }
            if (destination.id != R.id.splashFragment) {
                handleDestinationIntent(intent)
            }
        }

        lifecycleScope.launch {
            // Both setup steps run inside this coroutine, so navReady flips only after both are
            // done.
            setupBottomNavigation()
            setupNavigationListener()
            navReady = true
        }
        // The bottom bar follows the saved tab order and the login state
        BottomNavigationTabsCoroutine(lifecycleScope, this).start()
        // A sign-in reports where to return to
        lifecycleScope.launch { navigationEventCoroutine() }

        supportActionBar?.hide()

        val appOptions = AdColonyMediationAdapter.getAppOptions()
        appOptions.o("GDPR", true)
        appOptions.n()

        FirebaseApp.initializeApp(this)

        // The token is stored only when the fetch succeeds. A failure leaves the saved value
        // unchanged.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token -> PreferencesUtils.fcmToken = token }

        // The count goes up by one each time onCreate runs, which includes recreation after a
        // configuration change.
        val video = PreferencesUtils.rateCount + 1L
        PreferencesUtils.rateCount = video

        lifecycleScope.launch {
            BindNetworkConnectionManager.bindConnectionListener(this@MainActivity)
        }
        // The shared messages (errors, confirmations) show in the same banner
        lifecycleScope.launch { MessagesSubscriptionCoroutine(this@MainActivity).run() }

        val mainViewModel = userViewModel
        lifecycleScope.launch {
            // Each emitted value becomes exactly one local broadcast, either "SHOW_PROGRESS" or
            // "HIDE_PROGRESS".
            mainViewModel.progress.collect { isProgressShow ->
                Intent(if (isProgressShow) "SHOW_PROGRESS" else "HIDE_PROGRESS").also {
                    LocalBroadcastManager.getInstance(this@MainActivity).sendBroadcast(it)
                }
            }
        }
        lifecycleScope.launch(Dispatchers.IO) {
            mainViewModel.lifecycleState.collect { }
        }
        lifecycleScope.launch {
            userViewModel.showAuthFlow.collect {
                PremiumHelper.getInstance().e0(this@MainActivity)
            }
        }
        lifecycleScope.launch {
            userViewModel.navigateToFlow.collect { fragment ->
                when (fragment) {
                    R.id.auth_fragment -> PremiumHelper.getInstance().c0(this@MainActivity)
                    else -> Unit
                }
            }
        }
        lifecycleScope.launch {
            MessageSubscriptionManager.messages.collect { message ->
                when (message.actionType) {
                    SUBSCRIPTION_INTENT -> {
                        PremiumHelper.getInstance().c0(this@MainActivity)
                    }

                    else -> Unit
                }
            }
        }
        // The service is started on every onCreate for as long as isWidgetFixExecuted stays false.
        if (!PreferencesUtils.isWidgetFixExecuted) {
            startService(Intent(this, WidgetDataFixService::class.java))
        }
        PremiumHelper.getInstance().y().P("main_screen")
    }

    /**
     * setOnItemSelectedListener replaces the selection listener that setupWithNavController
     * installed, so taps go only through the when below. Returning true keeps the tapped item
     * shown as selected, even while suppressed.
     */
    internal fun setupBottomNavigation() {
        val bottomNavigation = mBinding.bottomNavigation
        NavigationUI.setupWithNavController(bottomNavigation, navController)
        bottomNavigation.setOnItemSelectedListener { item ->
            if (!suppressNavSelection) {
                when (item.itemId) {
                    R.id.navbar_item_home -> {
                        currentTab = NavbarTabTypes.HOME
                        navController.navigate(R.id.homePageFragment, null, null, null)
                        PremiumHelper.getInstance().y().P("main_screen")
                    }

                    R.id.navbar_item_map -> {
                        currentTab = NavbarTabTypes.MAP
                        navController.navigate(R.id.mapNavMainFragment, null, null, null)
                        PremiumHelper.getInstance().y().P("map_screen")
                    }

                    R.id.navbar_item_favorite -> {
                        currentTab = NavbarTabTypes.FAVORITE
                        navController.navigate(R.id.favoriteFragment, null, null, null)
                        PremiumHelper.getInstance().y().P("favorite_screen")
                    }

                    R.id.navbar_item_profile -> {
                        currentTab = NavbarTabTypes.PROFILE
                        navController.navigate(R.id.profileFragment, null, null, null)
                        PremiumHelper.getInstance().y().P("profile_screen")
                    }
                }
            }
            true
        }
    }

    internal fun setupNavigationListener() {
        val listener = DestinationChangedListener(this)
        navController.addOnDestinationChangedListener(listener)
        // If detailsFragment is on the back stack, this pops the entries above it. Otherwise
        // nothing changes.
        navController.popBackStack(R.id.detailsFragment, false)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // onResume reads the invite link from the activity's intent, which is this one from now on.
        setIntent(intent)

        // This is cleared so the new intent's destination is handled once, either now or by the
        // next destination change.
        intentHandled = false
        handleDestinationIntent(intent)
    }

    /**
     * The "destination" extra is looked up in Constants.notificationDestinations. The flag is set
     * before any check, so an intent with no extra, or an unknown key, still counts as handled. A
     * key that is missing from the map, or that names the current screen, leads to no navigation.
     * Details needs "station_id" or it stops. Favorites opens only for a logged-in user. The
     * notifications and subscription targets go to PremiumHelper instead of the NavController.
     */
    private fun handleDestinationIntent(intent: Intent) {
        if (intentHandled) return
        intentHandled = true
        val destinationKey = intent.getStringExtra("destination") ?: return
        val destinationId = Constants.notificationDestinations[destinationKey]
        val currentDestinationId = navController.currentDestination?.id
        if (currentDestinationId == destinationId) return

        when (destinationId) {
            R.id.detailsFragment -> {
                val stationId = intent.getStringExtra("station_id") ?: return
                val tabKey = intent.getStringExtra("details_tab")
                navController.navigate(
                    NavGraphXmlDirections.navToDetailsFragment(
                        stationId,
                        tabKey,
                        null,
                        null
                    )
                )
            }

            R.id.favoriteFragment -> {
                if (userViewModel.loginStatus.isLoggedIn) navController.navigate(R.id.favoriteFragment, null, null, null)
            }

            R.id.notifications_fragment -> PremiumHelper.getInstance().c0(this)

            R.id.subscriptionFragment -> PremiumHelper.getInstance().e0(this)

            else -> destinationId?.let { navController.navigate(it, null, null, null) }
        }
    }

    /**
     * Example: the graph still starts at splashFragment and currentTab is HOME. The splash entry
     * is popped inclusively, homePageFragment becomes the start, and the app navigates to it, so
     * Back from the tab cannot return to the splash screen. Calls that come before navReady is set
     * are ignored.
     */
    override fun onSplashDone() {
        if (navReady) {
            val startTarget =
                navController.graph.startDestinationId
            val startOptionsBuilder = NavOptions.Builder()
            startOptionsBuilder.setPopUpTo(startTarget, true, false)
            val startOptions = startOptionsBuilder.build()
            navController.graph.setStartDestination(currentTab.fragmentId)
            navController.navigate(currentTab.fragmentId, null, startOptions, null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For request 11, RESULT_OK reports GPS as on and any other result reports it off. Other
        // codes go only to super.
        if (requestCode == 11) {
            userViewModel.changeGpsStatus(resultCode == RESULT_OK)
        }
        super.onActivityResult(requestCode, resultCode, data)

    }

    /**
     * The link lookup runs on every resume against the activity's current intent. A missing link
     * or a missing "code" parameter does nothing.
     */
    override fun onResume() {
        super.onResume()

        // An invite link carries its promo code in the "code" query parameter.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { linkData ->
                linkData?.link?.getQueryParameter("code")?.let { code -> userViewModel.verifyPromo(code) }
            }

        PremiumHelper.getInstance().P()
    }

    override fun onDestroy() {
        // The default goes back to the handler this activity chains to, so a recreated activity
        // chains to that one and not to this destroyed one.
        if (Thread.getDefaultUncaughtExceptionHandler() === crashHandler) {
            // The previous handler is put back only while crashHandler is still the default. A
            // handler installed later by other code is left in place.
            Thread.setDefaultUncaughtExceptionHandler(defaultExceptionHandler)
        }
        super.onDestroy()
    }

    /**
     * The drawer branch runs only when an openable layout is configured and the current screen is
     * top-level. The builder in onCreate sets no layout, so the navigateUp branch is used. If
     * navigateUp returns false, super decides.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = navController
        val appBarConfiguration = appBarConfiguration
        val openableLayout = appBarConfiguration.openableLayout
        val currentDestination = navController.currentDestination
        val navigatedUp =
            if (openableLayout != null && currentDestination != null && appBarConfiguration.isTopLevelDestination(currentDestination)) {
                openableLayout.open()
                true
            } else {
                navController.navigateUp()
            }
        return navigatedUp || super.onSupportNavigateUp()
    }

    companion object {
        /**
         * This one set drives the back handling, the app bar configuration and the bottom bar's
         * visibility.
         */
        private val topLevelDestinationIds = setOf(
            R.id.homePageFragment,
            R.id.mapNavMainFragment,
            R.id.favoriteFragment,
            R.id.profileFragment,
        )
    }

}
