package com.quavivik.solromex.features.details

import adapter.DetailsPagerAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import animation.ImageAnimator
import base.BaseFragment
import base.BaseViewModel
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.material.tabs.TabLayout
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.model.parameters.AddFavoriteBody
import com.quavivik.domain.model.parameters.AddFavoriteParameter
import com.quavivik.domain.model.parameters.DeleteFavoriteParameter
import com.quavivik.domain.model.results.buoysById.Data
import com.telriro.premiumhelper.PremiumHelper
import databinding.FragmentDetailsBinding
import kotlinx.coroutines.launch
import messages.showMessage
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.core.qualifier.named
import overview.OverviewDetailFragment
import overview.OverviewForecastFragment
import premium.isPremiumUser
import tide.TideDetailFragment
import tide.TideForecastFragment
import util.LocationController
import util.selectTabAt
import util.showAlertDialog
import viewmodel.AccountViewModel
import viewmodel.ChartViewModel
import app.viewmodel.DetailsViewModel
import viewmodel.MarineViewModel
import viewmodel.StationsViewModel
import app.viewmodel.TideViewModel
import viewmodel.WaveViewModel
import viewmodel.WeatherViewModel
import viewmodel.WindViewModel
import wave.WaveDetailFragment
import wave.WaveForecastFragment
import weather.WeatherDetailFragment
import weather.WeatherForecastFragment
import wind.WindDetailFragment
import wind.WindForecastFragment

class DetailsFragment : BaseFragment<FragmentDetailsBinding>(R.layout.fragment_details), TabLayout.b_2,
    DetailsPagerHost {

    private val routeArgs: DetailsFragmentArgs by navArgs()

    override val baseViewModel: BaseViewModel
        get() = detailsViewModel

    private val detailsViewModel: DetailsViewModel by sharedViewModel()
    private val accountViewModel: AccountViewModel by sharedViewModel()
    private val stationViewModel: StationsViewModel by sharedViewModel()
    private val weatherViewModel: WeatherViewModel by sharedViewModel()
    private val marineViewModel: MarineViewModel by sharedViewModel()
    private val windViewModel: WindViewModel by sharedViewModel()
    private val waveViewModel: WaveViewModel by sharedViewModel()
    private val tideViewModel: TideViewModel by sharedViewModel()
    private val chartViewModel: ChartViewModel by sharedViewModel()

    private val settingsPreferences: SharedPreferences by inject(named("settingsPrefs"))

    private val localBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(requireContext())
    }

    private val imageAnimator by lazy {
        ImageAnimator(requireContext())
    }

    /**
     * When another station is picked, every view model and bound field is cleared and the popup
     * menu reference dropped before the new load. This keeps the previous station's data off
     * screen, and the next station emission rebuilds the menu. A missing extra value becomes an
     * empty id, and no coordinates are passed for the new station.
     */
    private val stationStyleReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.hasExtra("DETAILS_CHANGED_STATION_ID")) {
                val stationId = intent.getStringExtra("DETAILS_CHANGED_STATION_ID") ?: ""
                refreshAllViewModels()
                binding.data = null
                binding.latitude = null
                binding.longitude = null
                popupMenu = null
                detailsViewModel.loadStationData(stationId, null, null)
            }
        }
    }

    // The permission launcher has to be registered while the fragment is being created
    private val locationController by registerForActivityResult(g.e_2()) { }.let { launcher ->
        lazy {
            // High accuracy with a 20_000 ms interval, meaning one update about every 20 seconds.
            LocationController(
                this,
                launcher,
                LocationServices.getFusedLocationProviderClient(requireContext()),
                LocationRequest.create().apply {
                    priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                    interval = 20_000L
                }
            )
        }
    }

    private val prefsChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key -> onSettingChanged(key) }
    private var savedTabIndex: Int = 0
    private var popupMenu: PopupMenu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationController.requestLocation(false)
    }

    /**
     * These undo the registrations made in onViewCreated, tying both listeners to the view's
     * lifetime so they never touch a binding that is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        localBroadcastManager.unregisterReceiver(stationStyleReceiver)
        settingsPreferences.unregisterOnSharedPreferenceChangeListener(prefsChangeListener)
    }

    override fun onPause() {
        // The current page is stored before pausing so restoreTabPosition can reselect it when the
        // tabs are rebuilt.
        savedTabIndex = binding.detailPager.c()
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        locationController.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            settingsPreferences.registerOnSharedPreferenceChangeListener(prefsChangeListener)
            backButton.setOnClickListener { findNavController().I() }
            favoriteIcon.setOnClickListener { openStationDetails() }
            val changeStationListener = View.OnClickListener { openStationList() }
            titleText.setOnClickListener(changeStationListener)
            imgChangeStation.setOnClickListener(changeStationListener)
            refreshIcon.setOnClickListener { refreshFavoriteMenu() }
            // Swiping the bottom pager also updates the index that gets restored later.
            containerPagerDetailsFragmentBottom.l(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    savedTabIndex = position
                }
            })
        }
        // Every location fix updates the station view model and reloads both the nearest stations
        // and the favourites.
        locationController.setLocationCallback { location ->
            stationViewModel.setLocation(location)
            stationViewModel.loadNearest()
            stationViewModel.loadFavorites()
        }

        lifecycleScope.launch { initializeTabs() }
        lifecycleScope.launch { animateStationImage() }

        localBroadcastManager.registerReceiver(
            stationStyleReceiver,
            IntentFilter("DETAILS_STATION_STYLE_CHANGED")
        )
        lifecycleScope.launch { subscribeForFavoriteState() }
        lifecycleScope.launch { subscribeForSelectedTab() }
        loadDetails()
        lifecycleScope.launch { subscribeForLoginState() }
        lifecycleScope.launch { subscribeForMessages() }

        // The top area is fixed at 30% of the full display height, for example 2400 px × 0.3 = 720
        // px.
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        binding.containerDetailsTop.updateLayoutParams {
            height = (screenHeight * 0.3f).toInt()
        }
        binding.containerDetailsTop.invalidate()
    }

    override fun syncBottomPager() {
        scrollBottomPager(binding.tabDetailsPage.n())
    }

    /**
     * Both pagers follow the tab after 300 ms, and a null tab maps to page 0.
     */
    override fun b(tab: TabLayout.Tab?) {
        with(binding) {
            detailPager.postDelayed({
                selectPagerTab(tab)
            }, 300L)
            containerPagerDetailsFragmentBottom.postDelayed({
                selectBottomTab(tab)
            }, 300L)
            scrollView.A(0, 0)
        }
    }

    override fun d(tab: TabLayout.Tab?) {
    }

    /**
     * Each reset clears one shared view model, so pages shared with this screen start empty before
     * the next load.
     */
    private fun refreshAllViewModels() {
        detailsViewModel.reset()
        weatherViewModel.clearForecast()
        marineViewModel.clearWindState()
        windViewModel.clearForecast()
        waveViewModel.clearForecast()
        tideViewModel.clearData()
        chartViewModel.reset()
    }

    /**
     * With station data, the title and favourite state come from the station. Without it, only the
     * coordinates are bound. Forecasts use the station's id, or the route id when there is no
     * data.
     */
    private fun applyStationDetails(
        data: Data?,
        safeLatitude: Double,
        safeLongitude: Double
    ) {
        // set station data into views
        binding.data = data
        if (data != null) {
            binding.favorite = data.is_favorite
            binding.titleText.text = data.title
        } else {
            binding.latitude = safeLatitude
            binding.longitude = safeLongitude
        }

        lifecycleScope.launch {
            val stationId = data?.id ?: routeArgs.id
            weatherViewModel.loadForecast(stationId, safeLatitude, safeLongitude)
            marineViewModel.loadForecast(stationId, safeLatitude, safeLongitude)
            windViewModel.loadForecast(stationId, safeLatitude, safeLongitude)
            waveViewModel.loadForecast(stationId, safeLatitude, safeLongitude)
            tideViewModel.loadForecast(stationId, safeLatitude, safeLongitude)
            // The datum is read at load time, and a later datum change is handled in
            // onSettingChanged.
            chartViewModel.loadTides(stationId, safeLatitude, safeLongitude, PreferencesUtils.getDatum())
        }
    }

    /**
     * isFavorite is the current state, so true removes the favourite and false adds it. Logged-out
     * users get a sign-in prompt instead, and no request is sent.
     */
    private fun toggleFavorite(
        stationId: String,
        isFavorite: Boolean
    ) {
        if (accountViewModel.loginStatus.isLoggedIn()) {
            if (isFavorite) {
                stationViewModel.deleteFavorite(DeleteFavoriteParameter(stationId))
            } else {
                stationViewModel.addFavorite(AddFavoriteParameter(AddFavoriteBody(stationId)))
            }
        } else {
            context?.let {
                showAlertDialog(
                    it,
                    R.string.alert_title_for_login,
                    R.string.alert_message_for_login,
                    R.string.alert_title_for_login,
                    { dialog -> onDialogNavigate(dialog) },
                    2132017442,
                    {},
                )
            }
        }
    }

    /**
     * Route coordinates go through text parsing, so any value that isn't a number becomes null
     * rather than failing. All view models are cleared before the new load so no stale forecast
     * shows.
     */
    private fun loadDetails() {
        val safeLatitude = routeArgs.lat.toString().toDoubleOrNull()
        val safeLongitude = routeArgs.lon.toString().toDoubleOrNull()
        refreshAllViewModels()
        detailsViewModel.setOverridden(PremiumHelper.a().P())
        detailsViewModel.loadStationData(
            routeArgs.id,
            safeLatitude,
            safeLongitude
        )
        subscribeForDetailsData(safeLatitude, safeLongitude)
    }

    /**
     * With no station data and no usable route coordinates, nothing is applied, but the menu is
     * still rebuilt on every emission.
     */
    private fun subscribeForDetailsData(safeLatitude: Double?, safeLongitude: Double?) {
        // observe details
        lifecycleScope.launch {
            detailsViewModel.stationUpdates.collect { data ->
                if (data != null) {
                    applyStationDetails(
                        data,
                        data.latitude,
                        data.longitude
                    )
                } else if (safeLatitude != null && safeLongitude != null) {
                    applyStationDetails(
                        null,
                        safeLatitude,
                        safeLongitude
                    )
                }
                showOverflowMenu()
            }
        }
    }

    /**
     * The custom menu appears only for a custom station while the user is logged in. Every other
     * case gets the default menu.
     */
    private fun showOverflowMenu() {
        val layoutRes = if (binding.data?.custom == true && accountViewModel.loginStatus.isLoggedIn()) {
            R.menu.menu_details_custom
        } else {
            R.menu.menu_details_default
        }
        val popupMenu = PopupMenu(requireContext(), binding.refreshIcon).apply {
            b(layoutRes)
            c()
        }
        this.popupMenu = popupMenu
        popupMenu.d { item ->
            onMenuItemSelected(item)
            true
        }
    }

    /**
     * Every emission rebuilds the adapters and then the tabs. Existing tabs are removed first so
     * they are not duplicated.
     */
    private suspend fun initializeTabs() {
        detailsViewModel.tabs.collect { tabs ->
            // set adapters
            setupTabPages(tabs)
            // initialize tabs
            binding.tabDetailsPage.removeAllTabs()
            tabs.forEach { tab ->
                binding.tabDetailsPage.addTab(createTabView(tab))
            }
            binding.tabDetailsPage.addOnTabSelectedListener(this@DetailsFragment)
        }
    }

    private suspend fun subscribeForFavoriteState() {
        stationViewModel.isFavorite.collect { isFavorite ->
            binding.favorite = isFavorite
            // Only one of add or remove stays visible, and this does nothing until the popup menu
            // has been built.
            updateFavoriteMenu(isFavorite)
        }
    }

    private suspend fun subscribeForSelectedTab() {
        detailsViewModel.selectedTabIndex.collect { index ->
            savedTabIndex = index
            scrollBottomPager(index)
        }
    }

    private suspend fun subscribeForLoginState() {
        accountViewModel.loginChanges.collect {
            loadDetails()
        }
    }

    private suspend fun subscribeForMessages() {
        stationViewModel.messages.collect { message ->
            showMessage(1000, this@DetailsFragment, message)
        }
    }

    /**
     * The hint animation runs until the flag is saved, and it is saved straight after the first
     * run.
     */
    private suspend fun animateStationImage() {
        if (!PreferencesUtils.isChangeStationTooltipSaved()) {
            imageAnimator.animate(binding.imgChangeStation)
            PreferencesUtils.markChangeStationTooltipSaved()
        }
    }

    /**
     * With no popup menu yet, both lines are skipped.
     */
    private fun updateFavoriteMenu(isFavorite: Boolean) {
        popupMenu?.a()?.findItem(R.id.stationAddToFavorites)?.isVisible = !isFavorite
        popupMenu?.a()?.findItem(R.id.stationRemoveFromFavorites)?.isVisible = isFavorite
    }

    /**
     * Detail and forecast fragments are appended in the same order as the tabs, so page i in both
     * pagers always belongs to tab i. Saving from the parent is turned off so the old page state
     * is not restored into the newly built adapters.
     */
    private fun setupTabPages(tabs: List<DetailsTab>) {
        val fragments: MutableList<Fragment> = arrayListOf()
        val forecastFragments: MutableList<Fragment> = arrayListOf()
        tabs.forEach { tab ->
            when (tab) {
                DetailsTab.OVERVIEW -> {
                    fragments.add(OverviewDetailFragment())
                    forecastFragments.add(OverviewForecastFragment())
                }
                DetailsTab.WEATHER -> {
                    fragments.add(WeatherDetailFragment())
                    forecastFragments.add(WeatherForecastFragment())
                }
                DetailsTab.WIND -> {
                    fragments.add(WindDetailFragment())
                    forecastFragments.add(WindForecastFragment())
                }
                DetailsTab.WAVE -> {
                    fragments.add(WaveDetailFragment())
                    forecastFragments.add(WaveForecastFragment())
                }
                DetailsTab.TIDE -> {
                    fragments.add(TideDetailFragment())
                    forecastFragments.add(TideForecastFragment())
                }
            }
        }

        binding.detailPager.apply {
            v()
            p(DetailsPagerAdapter(childFragmentManager, lifecycle, fragments))
            setSaveFromParentEnabled(false)
        }
        binding.containerPagerDetailsFragmentBottom.apply {
            v()
            p(DetailsPagerAdapter(childFragmentManager, lifecycle, forecastFragments))
            setSaveFromParentEnabled(false)
        }
        // Posted so the saved index is reapplied only after both pagers have taken their new
        // adapters.
        binding.detailPager.post { restoreTabPosition() }
    }

    /**
     * Overview and weather use plain text tabs, while wind, wave and tide use the custom layout
     * that carries the pro badge.
     */
    private fun createTabView(detailsTab: DetailsTab): TabLayout.Tab {
        val tab = binding.tabDetailsPage.q()
        when (detailsTab) {
            DetailsTab.OVERVIEW,
            DetailsTab.WEATHER -> tab.n(requireContext().getString(detailsTab.valueRes))
            DetailsTab.WIND,
            DetailsTab.WAVE,
            DetailsTab.TIDE -> {
                tab.k(R.layout.view_tab_item)
                tab.c()?.let {
                    (it.findViewById(R.id.textTab) as TextView).text =
                        requireContext().getString(detailsTab.valueRes)
                    // the pro badge is shown only to users without a purchase
                    it.findViewById<View>(R.id.proView).isVisible = !PremiumHelper.isPremiumUser()
                }
            }
        }
        return tab
    }

    /**
     * 700 ms is longer than the 300 ms tab delay, so this move lands after any pending tab-driven
     * scroll.
     */
    private fun scrollBottomPager(position: Int) {
        val pager = binding.containerPagerDetailsFragmentBottom
        pager.postDelayed({
            pager.q(position, true)
        }, 700L)
    }

    private fun onMenuItemSelected(item: MenuItem) {
        when (item.itemId) {
            2131362580 -> findNavController().navigate(DetailsFragmentDirections.actionDetailsToStationOptions())

            // Without station data the id is an empty string.
            R.id.stationAddToFavorites -> toggleFavorite(binding.data?.id ?: "", false)

            R.id.stationRemoveFromFavorites -> toggleFavorite(binding.data?.id ?: "", true)

            R.id.stationEdit -> renameStation()

            R.id.stationDelete -> {
                context?.let {
                    showAlertDialog(
                        it,
                        R.string.alert_title_attention,
                        R.string.alert_message_delete,
                        R.string.ok,
                        { dialog -> onDialogConfirmed(dialog) },
                        R.string.action_cancel,
                    )
                }
            }
        }
    }

    /**
     * The layout is inflated without a parent because the dialog supplies its own container.
     */
    private fun renameStation() {
        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogLayout = inflater.inflate(R.layout.dialog_edit, null)
        val editView = dialogLayout.findViewById<EditText>(R.id.edit_text)
        context?.let {
            showAlertDialog(
                it,
                R.string.hint_rename,
                R.string.alert_message,
                R.string.edit,
                { dialog -> onDialogSubmitted(editView, dialog) },
                R.string.action_cancel,
                {},
                dialogLayout,
            )
        }
    }

    private fun onDialogSubmitted(
        editView: EditText,
        dialog: DialogInterface
    ) {
        // Blank or whitespace-only names are rejected with a message. The title changes only after
        // the view model reports the rename.
        val newName = editView.text.toString()
        if (newName.isBlank()) {
            showMessage(1000, this, getString(R.string.alert_enter_station_name))
        } else {
            // The rename targets the route's station id, not the bound data's id.
            val stationId = routeArgs.id
            detailsViewModel.renameCustomStation(stationId, newName) {
                updateStationName(stationId, newName)
            }
        }
    }

    /**
     * Visibility is synced with the bound favourite flag right before the menu is used, and null
     * counts as not favourite.
     */
    private fun refreshFavoriteMenu() {
        updateFavoriteMenu(binding.favorite == true)
        popupMenu?.e()
    }

    private fun openStationDetails() {
        val stationId = routeArgs.id
        navigate(DetailsFragmentDirections.actionDetailsToStationInfo(stationId))
    }

    private fun openStationList() {
        navigate(DetailsFragmentDirections.actionDetailsToStationList())
    }

    /**
     * The station list is refreshed before going back, so the deleted station does not reappear.
     */
    private fun onStationDeleted() {
        stationViewModel.refreshStations()
        findNavController().I()
    }

    private fun selectPagerTab(tab: TabLayout.Tab?) {
        binding.detailPager.q(tab?.e() ?: 0, true)
    }

    private fun onDialogConfirmed(dialog: DialogInterface) {
        val stationId = routeArgs.id
        detailsViewModel.deleteCustomStation(stationId) { onStationDeleted() }
    }

    private fun restoreTabPosition() {
        binding.tabDetailsPage.selectTabAt(savedTabIndex)
    }

    private fun onDialogNavigate(dialog: DialogInterface) {
        navigate(DetailsFragmentDirections.actionGlobalSignIn(R.id.viewSignIn))
    }

    private fun updateStationName(stationId: String, newName: String) {
        stationViewModel.renameStation(stationId, newName)
        binding.titleText.text = newName
    }

    /**
     * Only the "DATUM" key reloads tides, using the station and coordinates the details view model
     * currently holds. Any other key, including a null key, refreshes units in every view model
     * without reloading.
     */
    private fun onSettingChanged(key: String?) {
        when (key) {
            "DATUM" -> {
                val details = detailsViewModel
                val datum = PreferencesUtils.getDatum()
                chartViewModel.reset()
                chartViewModel.loadTides(details.stationId, details.latitude, details.longitude, datum)
            }
            else -> {
                weatherViewModel.refreshUnits()
                marineViewModel.refreshUnits()
                windViewModel.refreshUnits()
                waveViewModel.refreshUnits()
                tideViewModel.refreshUnits()
                chartViewModel.refreshUnits()
            }
        }
    }

    private fun selectBottomTab(tab: TabLayout.Tab?) {
        binding.containerPagerDetailsFragmentBottom.q(tab?.e() ?: 0, true)
    }
}
