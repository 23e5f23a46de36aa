/*
 * Drives the home screen: it finds the device location, shows the stations nearest to it, and lets
 * the user add or remove favorites, download data for offline use and open the premium offer.
 * Location work goes through a permission-aware controller whose three callbacks switch the screen
 * between the station list and the no-result group. Station data comes from an activity-shared
 * view model as a flow. One fragment-scoped coroutine, which is cancelled and restarted whenever
 * fresh data is wanted, feeds that flow into the adapter and the download button state. Refreshes
 * are triggered by swipe-to-refresh and by favorite add or delete responses, and each one pairs
 * updateStationsLater with getNearest.
 */
package com.quavivik.solromex.features.home.homePage

import analytics.Analytics
import analytics.AnalyticsEvent
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.SharedPreferences
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.lifecycle.lifecycleScope
import briridex.nextstack.com.briridex.databinding.FragmentHomePageBinding
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.quavivik.core.base.BaseFragment
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.PageView
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.model.parameters.AddFavoriteBody
import com.quavivik.domain.model.parameters.AddFavoriteParameter
import com.quavivik.domain.model.parameters.DeleteFavoriteParameter
import com.quavivik.solromex.R
import com.quavivik.solromex.features.home.homePage.adapter.WeatherAdapter
import com.quavivik.solromex.features.view.download.DownloadButtonState
import com.quavivik.solromex.util.permissionHelper
import com.quavivik.solromex.util.showAlert
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.telriro.premiumhelper.PremiumHelper
import hint.DownloadHint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import com.quavivik.solromex.viewModels.DataViewModel
import com.quavivik.solromex.viewModels.HomePageViewModel
import com.quavivik.solromex.viewModels.MainViewModel
import com.quavivik.solromex.viewModels.ProfileViewModel

class HomePageFragment : BaseFragment<FragmentHomePageBinding>(R.layout.fragment_home_page) {

    /**
     * Built in onViewCreated. The restarted collector reaches it through a nullable reference, so
     * emissions that arrive before a view exists leave the list untouched.
     */
    private var favoritesAdapter: WeatherAdapter? = null
    /**
     * Skeleton placeholder wrapped around the station list; the first collected emission hides it.
     */
    private var bindingHolder: RecyclerViewSkeletonScreen? = null
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * The single live collector of the nearest-stations flow; restartNearestBuoysJob cancels it
     * before launching a new one, so two collectors never run at once.
     */
    private var locationJob: Job? = null
    /**
     * Set only when the user taps the enable button and cleared when settings are opened, so a
     * denial reported by the check in onResume alone never sends the user away to settings.
     */
    private var awaitingSettingsResult = false

    internal val viewModel: HomePageViewModel by viewModel()
    /**
     * The shared view models are scoped to the host activity, so other fragments see the same
     * login status, profile and station state.
     */
    private val userViewModel: MainViewModel by sharedViewModel()
    private val profileViewModel: ProfileViewModel by sharedViewModel()
    private val nearestBuoysViewModel: DataViewModel by sharedViewModel()
    private val settingsPref: SharedPreferences by inject(named("settingsPrefs"))

    private val locationController by permissionHelper(
        { LocationServices.getFusedLocationProviderClient(requireContext()) },
        ::createLocationRequest
    )

    private val downloadPresenter: DownloadHint by lazy { DownloadHint(requireContext()) }

    /**
     * Hands this fragment's own model and the two shared ones to the base class.
     */
    override val currentViewModel: BaseViewModel
        get() = viewModel

    override val remainingViewModels: List<BaseViewModel>
        get() = listOf(userViewModel, nearestBuoysViewModel)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts collecting before any view exists; onRequestPermissionsResult, onResume and the
        // controller callbacks all rely on the controller built here. onCreate passes false to
        // tryToRetrieveLocation, while the enable button passes true.
        restartNearestBuoysJob()

        locationController.tryToRetrieveLocation(false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the system's answer to the controller, which reports back through
        // onLocationPermissionChecked.
        locationController.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the app settings screen re-evaluates the
        // permission and updates the screen.
        locationController.checkLocationPermission()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.sendEvent(AnalyticsEvent.PAGE_VIEW, PageView.HOME)
        // The progress indicator is cleared first and turned back on only for a logged-in user.
        // The userResult collector below hides it again on the first profile result.
        userViewModel.hideProgress()

        if (userViewModel.loginStatus.isLoggedIn) {
            userViewModel.showProgress()
            profileViewModel.getUser()
        }

        // the download hint is shown only once
        if (!PreferencesUtils.isOfflineTooltipSavedNearest) {
            downloadPresenter.show(mBinding.actionDownload)
            PreferencesUtils.markOfflineTooltipSavedNearest()
        }

        // Default and OutOfDate schedule the download work under the "nearest" name, Unavailable
        // opens the premium offer, and every other state is ignored.
        mBinding.actionDownload.setDownloadClickListener { _, state ->
            when (state) {
                DownloadButtonState.Default, DownloadButtonState.OutOfDate -> {
                    context?.let { nearestBuoysViewModel.scheduleDataUpdateWork(it, "nearest") }
                }
                DownloadButtonState.Unavailable -> {
                    PremiumHelper.getInstance().showPremiumOffering(requireActivity(), "Home Nearest buoys")
                }
                else -> Unit
            }
        }

        // The login flag is read once here, so the adapter keeps that value for the lifetime of
        // this view.
        favoritesAdapter = WeatherAdapter(
            ::callBack, ::details, userViewModel.loginStatus.isLoggedIn
        )
        mBinding.listWeather.let {
            // Scrolling is left to the surrounding layout rather than the list itself.
            it.isNestedScrollingEnabled = false
            bindingHolder = Skeleton.bind(it)
                .adapter(favoritesAdapter)
                .load(R.layout.item_buoy_favorite)
                .show()
        }
        // A Home opened again gets the stations already loaded: its collector, started before the
        // view, dropped them, and the same list is not emitted twice.
        restartNearestBuoysJob()

        mBinding.actionEnable.setOnClickListener {
            if (!locationController.isLocationPermissionProvided) {
                awaitingSettingsResult = true
                locationController.tryToRetrieveLocation(true)
            }
        }
        mBinding.imgProfile.setOnClickListener {
            if (userViewModel.loginStatus.isLoggedIn) {
                navigateTo(HomePageFragmentDirections.navToFavoritesFragment())
            } else {
                // -1 is passed as the sign-in argument both here and in callBack.
                navigateTo(HomePageFragmentDirections.navToSignInFragment(-1))
            }
        }
        // Marks stations for a later update, requests the nearest list, and restarts the collector
        // so the list currently held is pushed to the adapter again.
        mBinding.swipeRefreshLayout.setOnRefreshListener {
            nearestBuoysViewModel.updateStationsLater()
            nearestBuoysViewModel.getNearest()
            restartNearestBuoysJob()
        }
        mBinding.actionSearch.setOnClickListener {
            navigateTo(HomePageFragmentDirections.navToSearchFragment(null))
        }
        mBinding.lGetPremium.setOnClickListener {
            PremiumHelper.getInstance().showPremiumOffering(requireActivity(), "Home")
        }

        // The location is stored before the list views are shown and the nearest request is made.
        // A NullPointerException from any of these steps is printed and the steps after it are
        // skipped.
        locationController.onLocationResult = { location ->
            try {
                nearestBuoysViewModel.setCurrentLocation(location)
                showNearestBuoys()
                hideNoResult()
                nearestBuoysViewModel.getNearest()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }

        // Even with the permission granted, a disabled GPS provider still shows the no-result
        // group and hides the list.
        locationController.onLocationPermissionChecked = { granted, openSettings ->
            if (granted) {
                hideNoResult()
                val locationManager =
                    activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    showNoResult()
                    hideNearestBuoys()
                }
            } else {
                hideNearestBuoys()
                showNoResult()
                // the permission was denied for good: send the user to the app settings
                if (openSettings && awaitingSettingsResult) {
                    awaitingSettingsResult = false
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", requireContext().packageName, null)
                    PremiumHelper.getInstance().ignoreNextAppStart()
                    // The helper call comes right before leaving for settings. Code 44 is the
                    // result code for that settings screen.
                    startActivityForResult(intent, APP_SETTINGS_REQUEST_CODE)
                }
            }
        }

        // A failed location lookup gives the same screen as a denied permission.
        locationController.onLocationFailed = {
            hideNearestBuoys()
            showNoResult()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            profileViewModel.userResult.collect { userViewModel.hideProgress() }
        }

        // This one runs in the fragment's scope rather than the view's, unlike the other launches
        // here.
        lifecycleScope.launch {
            UpdateCheckContinuation(this@HomePageFragment)
        }

        viewLifecycleOwner.lifecycleScope.launch { ChangelogSubscriptionContinuation(this@HomePageFragment) }

        viewLifecycleOwner.lifecycleScope.launch {
            // Both favorite responses cause the same refresh, whatever the response contains.
            nearestBuoysViewModel.addFavoriteResponse.collect { nearestBuoysViewModel.updateStationsLater(); nearestBuoysViewModel.getNearest() }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            nearestBuoysViewModel.deleteFavoriteResponse.collect { nearestBuoysViewModel.updateStationsLater(); nearestBuoysViewModel.getNearest() }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Keeps the swipe spinner in step with the loading flag, including loads that were not
            // started by a swipe.
            nearestBuoysViewModel.areNearestStationsLoading.collect { mBinding.swipeRefreshLayout.isRefreshing = it }
        }

        viewModel.subscribeForDownloadWork(requireContext(), settingsPref)

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.downloadButtonState.collect { mBinding.actionDownload.setState(it) }
        }

        updatePremiumViews()
    }

    /**
     * Reads the premium flag once and sets three views from it: premium stops the shimmer, hides
     * the get-premium row and shows the pro label, and non-premium does the reverse.
     */
    fun updatePremiumViews() {
        with(mBinding) {
            val isPremium = PremiumHelper.getInstance().P()
            containerShimmer.apply {
                if (isPremium) {
                    stopShimmerAnimation()
                } else {
                    startShimmerAnimation()
                }
            }
            lGetPremium.apply {
                if (isPremium) {
                    setVisibility(View.GONE)
                } else {
                    setVisibility(View.VISIBLE)
                }
            }
            labelPro.apply {
                if (isPremium) {
                    setVisibility(View.VISIBLE)
                } else {
                    setVisibility(View.GONE)
                }
            }
        }
    }

    private fun hideNearestBuoys() {
        with(mBinding) {
            labelNearestBuoys.setVisibility(View.GONE)
            listWeather.setVisibility(View.GONE)
        }
    }

    /**
     * Re-enables the swipe gesture that showNoResult turns off, so a refresh cannot start while
     * the no-result group is shown.
     */
    private fun hideNoResult() {
        with(mBinding) {
            groupNoResult.setVisibility(View.GONE)
            swipeRefreshLayout.setVisibility(View.VISIBLE)
            swipeRefreshLayout.setEnabled(true)
        }
    }

    private fun showNearestBuoys() {
        with(mBinding) {
            swipeRefreshLayout.setVisibility(View.VISIBLE)
            labelNearestBuoys.setVisibility(View.VISIBLE)
            listWeather.setVisibility(View.VISIBLE)
        }
    }

    private fun showNoResult() {
        with(mBinding) {
            groupNoResult.setVisibility(View.VISIBLE)
            swipeRefreshLayout.setEnabled(false)
            swipeRefreshLayout.setVisibility(View.GONE)
        }
    }

    /**
     * The flag is the station's current state, so true removes the favorite and false adds it. A
     * logged-out user gets an alert instead, whose first action opens sign-in and whose second
     * action does nothing.
     */
    private fun callBack(id: String, isFavorite: Boolean) {
        if (userViewModel.loginStatus.isLoggedIn) {
            if (isFavorite) {
                nearestBuoysViewModel.deleteFavorite(DeleteFavoriteParameter(id))
            } else {
                nearestBuoysViewModel.addFavorite(AddFavoriteParameter(AddFavoriteBody(id)))
            }
        } else {
            // favorites need an account, so offer the login screen
            context?.let { ctx ->
                ctx.showAlert(
                    2132017564,
                    2132017623,
                    2132017564,
                    { navigateTo(HomePageFragmentDirections.navToSignInFragment(-1)) },
                    2132017442,
                    { }
                )
            }
        }
    }

    private fun details(id: String) {
        // Only the station id is passed; the three other arguments are null.
        navigateTo(HomePageFragmentDirections.navToDetailsFragment(id, null, null, null))
    }

    /**
     * Uses the fragment's lifecycleScope, so the collector survives the view being destroyed and
     * rebuilt. It runs until the fragment is destroyed or the job is restarted.
     */
    private fun restartNearestBuoysJob() {
        locationJob?.cancel()
        locationJob = lifecycleScope.launch {
            nearestBuoysViewModel.nearest.collect { buoys ->
                bindingHolder?.hide()
                favoritesAdapter?.updateData(buoys)
                // The stored count is divided as integers, so a count of 25 gives 2 and a count of
                // 9 gives 0.
                viewModel.updateDownloadButtonState(buoys, PreferencesUtils.nearestCount / 10)
            }
        }
    }

    internal fun checkForAppUpdate() {
        // A new manager is created on each call and kept in the field for the success listener to
        // use.
        appUpdateManager = AppUpdateManagerFactory.create(requireContext())
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { info ->
            if (info != null && info.updateAvailability() == UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                activity?.let {
                    try {
                        appUpdateManager?.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, it, APP_UPDATE_REQUEST_CODE)
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    // region helper methods
    private fun createLocationRequest(): LocationRequest {
        // High accuracy, with updates every UPDATE_INTERVAL milliseconds, which is 20 seconds.
        return LocationRequest.create().apply {
            this.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            this.interval = UPDATE_INTERVAL
        }
    }

    // endregion

    companion object {
        /**
         * Interval in milliseconds for createLocationRequest.
         */
        private const val UPDATE_INTERVAL = 20000L
        private const val UPDATE_AVAILABLE = 2
        /**
         * Request codes passed to startActivityForResult for app settings (44) and to the update
         * flow (45).
         */
        private const val APP_SETTINGS_REQUEST_CODE = 44
        private const val APP_UPDATE_REQUEST_CODE = 45
    }
}
