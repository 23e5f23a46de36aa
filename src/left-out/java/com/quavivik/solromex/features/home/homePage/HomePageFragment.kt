package com.quavivik.solromex.features.home.homePage

import adapter.NearestBuoysAdapter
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
import base.BaseBindingFragment
import base.BaseViewModel
import app.binding.ProfileBinding
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.quavivik.core.utils.AppUtils
import com.quavivik.domain.model.parameters.AddFavoriteBody
import com.quavivik.domain.model.parameters.AddFavoriteParameter
import com.quavivik.domain.model.parameters.DeleteFavoriteParameter
import com.quavivik.solromex.R
import com.telriro.premiumhelper.PremiumHelper
import app.common.LocationHelper
import common.showDialog
import app.download.DownloadState
import hint.DownloadHint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.model.AppScreen
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import premium.isPremium
import skeleton.BindingHolder
import update.UpdateManager
import update.UpdateManagerFactory
import app.viewmodel.DataViewModel
import app.viewmodel.HomePageViewModel
import app.viewmodel.MainViewModel
import viewmodel.ProfileViewModel
import java.util.ArrayList

class HomePageFragment : BaseBindingFragment<ProfileBinding>(R.layout.fragment_home_page) {

    private var favoritesAdapter: NearestBuoysAdapter? = null
    private var bindingHolder: BindingHolder? = null
    private var appUpdateManager: UpdateManager? = null
    private var locationJob: Job? = null
    private var awaitingSettingsResult = false

    private val viewModel: HomePageViewModel by viewModel()
    private val userViewModel: MainViewModel by sharedViewModel()
    private val profileViewModel: ProfileViewModel by sharedViewModel()
    private val nearestBuoysViewModel: DataViewModel by sharedViewModel()
    private val settingsPref: SharedPreferences by inject(named("settingsPrefs"))

    private val launcher = registerForActivityResult(g.e_2()) { /* ignore */ }

    /**
     * Lazy because requireContext only works once the fragment is attached. The first use is in
     * onCreate, after attach.
     */
    private val locationController: LocationHelper by lazy {
        val client = LocationServices.getFusedLocationProviderClient(requireContext())
        val request = createLocationRequest()
        LocationHelper(this, launcher, client, request)
    }

    private val downloadPresenter: DownloadHint by lazy { DownloadHint(requireContext()) }

    override val viewModelInternal: BaseViewModel
        get() = viewModel

    override val viewModelInternals: ArrayList<BaseViewModel>
        get() = arrayListOf(userViewModel, nearestBuoysViewModel)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the view exists. favoritesAdapter and bindingHolder are still
        // null then, so lists emitted before onViewCreated are dropped by the safe calls.
        restartNearestBuoysJob()

        // This automatic request leaves awaitingSettingsResult false, so a permanent denial here
        // never opens the system settings screen. Only a tap on the enable button can do that.
        locationController.requestLocation(false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        locationController.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, which picks up a permission changed in the settings screen
        // while the user was away.
        locationController.refreshPermissionState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sendStatistic(AnalyticsEvent.PAGE_VIEW, AppScreen.HOME)
        userViewModel.hideLoading()

        if (userViewModel.getLoginStatus().isLoggedIn) {
            // Loading is hidden above and shown again only for a logged-in user. The user flow
            // collector below hides it once the user arrives.
            userViewModel.showLoading()
            profileViewModel.loadUser()
        }

        // the download hint is shown only once
        if (!AppUtils.isDownloadHintShown()) {
            downloadPresenter.show(binding.actionDownload)
            AppUtils.setDownloadHintShown()
        }

        binding.actionDownload.setOnStateClickListener { _, state ->
            when (state) {
                DownloadState.Default, DownloadState.OutOfDate -> {
                    // The tap is ignored when the fragment has no context.
                    context?.let { nearestBuoysViewModel.downloadOfflineData(it, "nearest") }
                }
                DownloadState.Unavailable -> {
                    PremiumHelper.getInstance().showPremiumOffering(requireActivity(), "Home Nearest buoys")
                }
                else -> Unit
            }
        }

        favoritesAdapter = NearestBuoysAdapter(
            ::callBack, ::details, userViewModel.getLoginStatus().isLoggedIn
        )
        binding.listWeather.let {
            it.isNestedScrollingEnabled = false
            bindingHolder = BindingHolder.Builder(it)
                .binder(favoritesAdapter)
                .layoutId(R.layout.item_buoy_favorite)
                .headerSize(AppUtils.getScreenHeight() / 10)
                .build()
        }

        binding.actionEnableLocation.setOnClickListener {
            if (!locationController.hasLocationPermission()) {
                // Set before the request so the permission callback may open app settings. It is
                // cleared there, so settings open at most once per tap.
                awaitingSettingsResult = true
                locationController.requestLocation(true)
            }
        }
        binding.favoriteButton.setOnClickListener {
            if (userViewModel.getLoginStatus().isLoggedIn) {
                navigate(HomePageFragmentDirections.actionGlobalFavorites())
            } else {
                navigate(HomePageFragmentDirections.actionGlobalLogin(-1))
            }
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Order matters: clear the old list, load again, then restart the collector so the new
            // list is submitted.
            nearestBuoysViewModel.clearNearestBuoys()
            nearestBuoysViewModel.loadNearestBuoys()
            restartNearestBuoysJob()
        }
        binding.title.setOnClickListener {
            navigate(HomePageFragmentDirections.actionGlobalSearch(null))
        }
        binding.lGetPremium.setOnClickListener {
            PremiumHelper.getInstance().showPremiumOffering(requireActivity(), "Home")
        }

        locationController.setLocationCallback { location ->
            try {
                // The location must be stored before loadNearestBuoys so the load uses it. A
                // NullPointerException is only logged, and the views keep their current state.
                nearestBuoysViewModel.setLocation(location)
                showNearestBuoys()
                hideNoResult()
                nearestBuoysViewModel.loadNearestBuoys()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }

        locationController.setPermissionCallback { granted, openSettings ->
            if (granted) {
                hideNoResult()
                val locationManager =
                    activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // Permission alone is not enough. With the GPS provider off, the no-result state
                // is shown anyway.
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
                    // Called right before leaving for the system settings screen, so the return
                    // from it is the start that gets ignored.
                    PremiumHelper.getInstance().ignoreNextAppStart()
                    startActivityForResult(intent, APP_SETTINGS_REQUEST_CODE)
                }
            }
            // Runs on both the granted and the denied branch, so no pending request survives the
            // callback.
            locationController.clearPendingRequest()
        }

        locationController.setErrorCallback {
            hideNearestBuoys()
            showNoResult()
        }

        lifecycleScope.launch {
            profileViewModel.user.collect { userViewModel.hideLoading() }
        }

        lifecycleScope.launch {
            viewModel.updateCheck.collect { checkForAppUpdate() }
        }

        lifecycleScope.launch {
            nearestBuoysViewModel.favoriteAdded.collect { nearestBuoysViewModel.loadNearestBuoys() }
        }

        lifecycleScope.launch {
            nearestBuoysViewModel.favoriteDeleted.collect { nearestBuoysViewModel.loadNearestBuoys() }
        }

        lifecycleScope.launch {
            // The swipe spinner follows the loading flow, including loads started by favorite
            // changes and location updates.
            nearestBuoysViewModel.loading.collect { binding.swipeRefreshLayout.isRefreshing = it }
        }

        viewModel.initialize(requireContext(), settingsPref)

        lifecycleScope.launch {
            nearestBuoysViewModel.downloadState.collect { binding.actionDownload.setState(it) }
        }

        updatePremiumViews()
    }

    /**
     * Public, and each call reads the premium status again, so calling it after onViewCreated
     * updates the three views.
     */
    fun updatePremiumViews() {
        with(binding) {
            val isPremium = PremiumHelper.isPremium()
            shimmerLayout.apply {
                if (isPremium) {
                    i()
                } else {
                    h()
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
        with(binding) {
            labelNearestBuoys.setVisibility(View.GONE)
            listWeather.setVisibility(View.GONE)
        }
    }

    private fun hideNoResult() {
        with(binding) {
            groupNoResult.setVisibility(View.GONE)
            swipeRefreshLayout.setVisibility(View.VISIBLE)
            swipeRefreshLayout.setEnabled(true)
        }
    }

    private fun showNearestBuoys() {
        with(binding) {
            swipeRefreshLayout.setVisibility(View.VISIBLE)
            labelNearestBuoys.setVisibility(View.VISIBLE)
            listWeather.setVisibility(View.VISIBLE)
        }
    }

    private fun showNoResult() {
        with(binding) {
            groupNoResult.setVisibility(View.VISIBLE)
            // Disabled as well as hidden, so no refresh gesture can start a load while the
            // no-result state is shown.
            swipeRefreshLayout.setEnabled(false)
            swipeRefreshLayout.setVisibility(View.GONE)
        }
    }

    /**
     * isFavorite true removes the buoy from favorites, false adds it, so each tap toggles. A guest
     * gets the login dialog and nothing is sent.
     */
    private fun callBack(id: String, isFavorite: Boolean) {
        if (userViewModel.getLoginStatus().isLoggedIn) {
            if (isFavorite) {
                nearestBuoysViewModel.deleteFavorite(DeleteFavoriteParameter(id))
            } else {
                nearestBuoysViewModel.addFavorite(AddFavoriteParameter(AddFavoriteBody(id)))
            }
        } else {
            // favorites need an account, so offer the login screen
            context?.let { ctx ->
                showDialog(
                    ctx,
                    2132017564,
                    2132017623,
                    2132017564,
                    { navigate(HomePageFragmentDirections.actionGlobalLogin(-1)) },
                    2132017442,
                    { }
                )
            }
        }
    }

    private fun details(id: String) {
        navigate(HomePageFragmentDirections.actionGlobalDetails(id, null, null, null))
    }

    private fun restartNearestBuoysJob() {
        // Cancels the previous collector first. Without this, every swipe refresh would add
        // another collector, and each emission would submit the list once per collector.
        locationJob?.cancel()
        locationJob = lifecycleScope.launch {
            nearestBuoysViewModel.nearestBuoys.collect { buoys ->
                bindingHolder?.hide()
                favoritesAdapter?.submitList(buoys)
            }
        }
    }

    private fun checkForAppUpdate() {
        // A new manager is created on every update check, replacing the previous one.
        appUpdateManager = UpdateManagerFactory.create(requireContext())
        appUpdateManager?.getUpdateInfo()?.addOnSuccessListener { info ->
            if (info != null && info.availability() == UPDATE_AVAILABLE && info.isImmediateAllowed()) {
                activity?.let {
                    try {
                        appUpdateManager?.startUpdate(info, it)
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    // region helper methods
    private fun createLocationRequest(): LocationRequest {
        return LocationRequest.create().apply {
            this.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            this.interval = UPDATE_INTERVAL
        }
    }

    // endregion

    companion object {
        /**
         * Milliseconds, so location updates are requested every 20 seconds.
         */
        private const val UPDATE_INTERVAL = 20000L
        private const val UPDATE_AVAILABLE = 2
        private const val APP_SETTINGS_REQUEST_CODE = 44
    }
}
