/*
 * Shows one station's details: it requests the station by the route id and coordinates through
 * DetailsViewModel, then passes the returned data, or the route's coordinates when none arrives,
 * to the per-tab view models for overview, weather, wind and wave, and tide. Two ViewPager2
 * pagers, top and bottom, are built from the same tab list, and a TabLayout moves both after a
 * short delay. A local broadcast swaps the station in place by clearing every view model and
 * requesting the new id. A settings listener reloads tide data on a datum change and the tab view
 * models on any other key. A popup menu, rebuilt on each details emission, offers favorites,
 * rename, delete and settings, and login state decides which items and actions are available.
 */
package com.quavivik.solromex.features.details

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
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.adapter.FragmentStateAdapter
import briridex.nextstack.com.briridex.R
import briridex.nextstack.com.briridex.databinding.FragmentDetailsBinding
import com.quavivik.core.base.BaseFragment
import com.quavivik.core.base.BaseViewModel
import com.google.android.material.tabs.TabLayout
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.model.parameters.AddFavoriteParameter
import com.quavivik.domain.model.parameters.DeleteFavoriteParameter
import com.quavivik.domain.model.parameters.StationParameter
import com.quavivik.domain.model.results.buoysById.Data
import com.telriro.premiumhelper.PremiumHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import app.common.showAlertDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.qualifier.named
import com.quavivik.solromex.features.details.overview.OverviewBottomFragment
import com.quavivik.solromex.features.details.overview.OverviewTopFragment
import com.quavivik.solromex.features.details.weather.WeatherFooterFragment
import com.quavivik.solromex.features.details.weather.WeatherHeaderFragment
import com.quavivik.solromex.features.details.wave.WaveBottomFragment
import com.quavivik.solromex.features.details.wave.WaveHeaderFragment
import com.quavivik.solromex.features.details.wind.WindBottomFragment
import com.quavivik.solromex.features.details.wind.WindTopFragment
import com.quavivik.solromex.features.details.tide.TideBottomFragment
import com.quavivik.solromex.features.details.tide.TideHeaderFragment
import com.quavivik.solromex.viewModels.MainViewModel
import com.quavivik.solromex.viewModels.OverviewBottomViewModel
import com.quavivik.solromex.viewModels.DetailsViewModel
import com.quavivik.solromex.viewModels.OverviewTopViewModel
import com.quavivik.solromex.viewModels.DataViewModel
import com.quavivik.solromex.viewModels.TideViewModel
import com.quavivik.solromex.viewModels.WindWaveViewModel
import com.quavivik.solromex.viewModels.WeatherHeaderVM
import com.quavivik.solromex.viewModels.WeatherFooterVM

/**
 * Acts as its own tab listener, which initializeTabs registers, and as Remeasurable, so a bottom
 * page can ask it to line the bottom pager up with the selected tab again.
 */
class DetailsFragment : BaseFragment<FragmentDetailsBinding>(R.layout.fragment_details), TabLayout.OnTabSelectedListener,
    Remeasurable {

    /**
     * The id here is the fallback station id wherever binding.data is null. lat and lon seed the
     * first request, and tab picks the tab selected on the first non-empty tab list.
     */
    private val routeArgs: DetailsFragmentArgs by navArgs()

    override val currentViewModel: BaseViewModel
        get() = detailsViewModel

    private val binding: FragmentDetailsBinding
        get() = mBinding

    /**
     * sharedViewModel scopes these view models to the host activity, so they keep data after this
     * view is destroyed. That is why each load and each station swap starts with clearData.
     */
    internal val detailsViewModel: DetailsViewModel by sharedViewModel()
    private val accountViewModel: MainViewModel by sharedViewModel()
    private val stationViewModel: DataViewModel by sharedViewModel()
    private val weatherViewModel: WeatherHeaderVM by sharedViewModel()
    private val weatherFooterViewModel: WeatherFooterVM by sharedViewModel()
    private val windWaveViewModel: WindWaveViewModel by sharedViewModel()
    private val overviewTopViewModel: OverviewTopViewModel by sharedViewModel()
    private val overviewBottomViewModel: OverviewBottomViewModel by sharedViewModel()
    private val tideViewModel: TideViewModel by sharedViewModel()

    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so settings changes only
     * reach this fragment while its view exists.
     */
    private val settingsPreferences: SharedPreferences by inject(named("settingsPrefs"))

    /**
     * Lazy, so requireContext runs on first use, after the fragment is attached.
     */
    private val localBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(requireContext())
    }

    /**
     * Handles DETAILS_STATION_STYLE_CHANGED broadcasts that carry a station id. It clears the
     * bindings and view models, then requests the new station with no coordinates. The collector
     * started in subscribeForDetailsData is still running and applies the result.
     */
    private val stationStyleReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.hasExtra("DETAILS_CHANGED_STATION_ID")) {
                val stationId = intent.getStringExtra("DETAILS_CHANGED_STATION_ID") ?: ""
                refreshAllViewModels()
                binding.data = null
                binding.latitude = null
                binding.longitude = null
                // Until the next details emission builds a new menu, tapping the refresh icon does
                // nothing, because refreshFavoriteMenu uses safe calls.
                popupMenu = null
                detailsViewModel.getBuoysById(stationId, null, null)
            }
        }
    }

    /**
     * Kept in a field so the same instance can be unregistered. SharedPreferences holds its
     * listeners only weakly, so an inline lambda could be collected.
     */
    private val prefsChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key -> onSettingChanged(key) }
    /**
     * -1 means no saved tab. getTabAt returns null for an out-of-range index, so
     * restoreTabPosition then selects nothing. The value is written by onPause from the top pager
     * and by page changes on the bottom pager.
     */
    private var savedTabIndex: Int = -1
    /**
     * A fragment field, so it survives view recreation: the route's tab is applied once per
     * fragment instance, not once per view.
     */
    private var routeTabApplied = false
    private var popupMenu: PopupMenu? = null

    override fun onDestroyView() {
        super.onDestroyView()
        localBroadcastManager.unregisterReceiver(stationStyleReceiver)
        settingsPreferences.unregisterOnSharedPreferenceChangeListener(prefsChangeListener)
    }

    /**
     * Saves the page before pausing, so re-entering from the back stack can restore it once
     * setupTabPages posts restoreTabPosition.
     */
    override fun onPause() {
        savedTabIndex = binding.detailPager.currentItem
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            settingsPreferences.registerOnSharedPreferenceChangeListener(prefsChangeListener)
            backButton.setOnClickListener { findNavController().popBackStack() }
            // A null favorite counts as false, so an unknown state adds the station to favorites.
            favoriteIcon.setOnClickListener { toggleFavorite(data?.id ?: routeArgs.id, favorite == true) }
            val changeStationListener = View.OnClickListener { openStationList() }
            titleText.setOnClickListener(changeStationListener)
            imgChangeStation.setOnClickListener(changeStationListener)
            refreshIcon.setOnClickListener { refreshFavoriteMenu() }
            // Keeps savedTabIndex in step with swipes on the bottom pager, not only with tab taps.
            containerPagerDetailsFragmentBottom.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    savedTabIndex = position
                }
            })
        }
        // Runs before initializeTabs starts collecting detailsTypesFlow.
        accountViewModel.initDetailsTabs(requireContext())
        // Each collector runs in its own coroutine because collect suspends. The view lifecycle
        // scope cancels them in onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch { initializeTabs() }
        viewLifecycleOwner.lifecycleScope.launch { animateStationImage() }

        localBroadcastManager.registerReceiver(
            stationStyleReceiver,
            IntentFilter("DETAILS_STATION_STYLE_CHANGED")
        )
        viewLifecycleOwner.lifecycleScope.launch { subscribeForFavoriteState() }
        viewLifecycleOwner.lifecycleScope.launch { subscribeForChangelog(this@DetailsFragment) }
        // Runs after the receiver and the collectors are registered, so the first details result
        // has a subscriber.
        loadDetails()

        // The top container gets 30% of the display height, for example 2400 px × 0.3 = 720 px.
        // The size comes from system display metrics, not from this window.
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        binding.containerDetailsTop.updateLayoutParams {
            height = (screenHeight * 0.3f).toInt()
        }
        binding.containerDetailsTop.invalidate()
    }

    /**
     * Moves the bottom pager to the selected tab's index, using the 700 ms delay in
     * scrollBottomPager.
     */
    fun syncBottomPager() {
        scrollBottomPager(binding.tabDetailsPage.selectedTabPosition)
    }

    /** A bottom page whose content changed asks its host to measure again: the bottom pager syncs to the tab. */
    override fun remeasure() = syncBottomPager()

    /**
     * Both pagers change page 300 ms after the tap, each posted on its own view. The scroll view
     * goes back to the top right away.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        with(binding) {
            detailPager.postDelayed({
                selectPagerTab(tab)
            }, 300L)
            containerPagerDetailsFragmentBottom.postDelayed({
                selectBottomTab(tab)
            }, 300L)
            scrollView.scrollTo(0, 0)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * Clears all seven view models, so one station's data never shows while another loads.
     */
    private fun refreshAllViewModels() {
        detailsViewModel.clearData()
        weatherViewModel.clearData()
        weatherFooterViewModel.clearData()
        windWaveViewModel.clearData()
        overviewTopViewModel.clearData()
        overviewBottomViewModel.clearData()
        tideViewModel.clearData()
    }

    /**
     * With data, the favorite flag and title come from it. Without data, only latitude and
     * longitude are bound. All six tab requests then use the same station id, the data's id or
     * else the route id, and the same coordinates. Tide also takes the stored datum.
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

        // Runs in the fragment's lifecycle scope, not the view's, so these requests are not
        // cancelled with the view.
        lifecycleScope.launch {
            val stationId = data?.id ?: routeArgs.id
            overviewTopViewModel.getWeather(stationId, StationParameter(safeLatitude, safeLongitude))
            overviewBottomViewModel.getWeather(stationId, StationParameter(safeLatitude, safeLongitude))
            weatherViewModel.getStationDetails(stationId, StationParameter(safeLatitude, safeLongitude))
            weatherFooterViewModel.getStationDetails(stationId, StationParameter(safeLatitude, safeLongitude))
            windWaveViewModel.getWeather(stationId, safeLatitude, safeLongitude)
            tideViewModel.getTideData(stationId, safeLatitude, safeLongitude, PreferencesUtils.datum)
        }
    }

    /**
     * isFavorite is the current state: true deletes and false adds. subscribeForFavoriteState
     * applies the result. A logged-out user instead gets a dialog whose positive button goes to
     * sign-in.
     */
    private fun toggleFavorite(
        stationId: String,
        isFavorite: Boolean
    ) {
        if (accountViewModel.loginStatus.isLoggedIn) {
            if (isFavorite) {
                stationViewModel.deleteFavorite(DeleteFavoriteParameter(stationId))
            } else {
                stationViewModel.addFavorite(AddFavoriteParameter(com.quavivik.domain.model.parameters.AddFavoriteBody(stationId)))
            }
        } else {
            context?.let {
                showAlertDialog(
                    it,
                    R.string.alert_title_for_login,
                    R.string.alert_message_for_login,
                    R.string.alert_title_for_login,
                    { dialog -> onDialogNavigate(dialog) },
                    R.string.action_cancel,
                    {},
                )
            }
        }
    }

    private fun loadDetails() {
        val safeLatitude = routeArgs.lat.toString().toDoubleOrNull()
        val safeLongitude = routeArgs.lon.toString().toDoubleOrNull()
        refreshAllViewModels()
        // Records the premium helper's P() result on the view model before the request is made.
        detailsViewModel.premiumDataIsAvailable = PremiumHelper.getInstance().P()
        detailsViewModel.getBuoysById(
            routeArgs.id,
            safeLatitude,
            safeLongitude
        )
        subscribeForDetailsData(safeLatitude, safeLongitude)
    }

    /**
     * Data with its own coordinates is applied as is. A null result falls back to the route
     * coordinates only when both are present; otherwise nothing is applied. The menu is rebuilt in
     * every case.
     */
    private fun subscribeForDetailsData(safeLatitude: Double?, safeLongitude: Double?) {
        // observe details
        viewLifecycleOwner.lifecycleScope.launch {
            detailsViewModel.buoysResponse.collect { data ->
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
     * The custom menu needs both a custom station and a logged-in user; otherwise the default one
     * is used. The menu is created and stored here but only shown by refreshFavoriteMenu.
     */
    private fun showOverflowMenu() {
        val layoutRes = if (binding.data?.custom == true && accountViewModel.loginStatus.isLoggedIn) {
            R.menu.menu_details_custom
        } else {
            R.menu.menu_details_default
        }
        val popupMenu = PopupMenu(requireContext(), binding.refreshIcon).apply {
            inflate(layoutRes)
        }
        this.popupMenu = popupMenu
        popupMenu.setOnMenuItemClickListener { item ->
            onMenuItemSelected(item)
            true
        }
    }

    /**
     * Each emission of the tab list rebuilds both pagers' adapters and all tabs, in the same
     * order, so tab i and page i stay paired.
     */
    private suspend fun initializeTabs() {
        accountViewModel.detailsTypesFlow.collect { tabs ->
            // set adapters
            setupTabPages(tabs)
            // initialize tabs
            binding.tabDetailsPage.removeAllTabs()
            tabs.forEach { tab ->
                binding.tabDetailsPage.addTab(createTabView(tab))
            }
            binding.tabDetailsPage.addOnTabSelectedListener(this@DetailsFragment)
            // The route's tab is selected once, on the first non-empty set of tabs, after the
            // restore that setupTabPages posted (the new pagers report their first page before it).
            if (!routeTabApplied && tabs.isNotEmpty()) {
                routeTabApplied = true
                // indexOfFirst gives -1 when no tag matches, and coerceAtLeast turns that into the
                // first tab. For example, tags [OVERVIEW, WIND] with route tab TIDE give 0.
                val routeTab = tabs.indexOfFirst { it.tag == routeArgs.tab }.coerceAtLeast(0)
                // Posted on the same view after the restore, so on the first load the route tab
                // wins. On later emissions only the restore runs.
                binding.detailPager.post { binding.tabDetailsPage.getTabAt(routeTab)?.select() }
            }
        }
    }

    /**
     * Only successful responses pass the filter, and null responses are dropped as well. An add
     * maps to true and a delete to false, and both the binding and the menu items follow.
     */
    private suspend fun subscribeForFavoriteState() {
        merge(
            stationViewModel.addFavoriteResponse.filter { it?.success == true }.map { true },
            stationViewModel.deleteFavoriteResponse.filter { it?.success == true }.map { false },
        ).collect { isFavorite ->
            binding.favorite = isFavorite
            updateFavoriteMenu(isFavorite)
        }
    }

    /**
     * Rotates the change-station icon once, the first time the stored flag is unset, and then
     * marks the flag so it does not run again.
     */
    private suspend fun animateStationImage() {
        if (!PreferencesUtils.getChangeStationTooltipSaved()) {
            binding.imgChangeStation.animate().rotationBy(360f).setDuration(1000L).start()
            PreferencesUtils.markChangeStationTooltipSaved()
        }
    }

    /**
     * Does nothing when no menu exists or when the inflated menu lacks these items.
     */
    private fun updateFavoriteMenu(isFavorite: Boolean) {
        popupMenu?.menu?.findItem(R.id.stationAddToFavorites)?.isVisible = !isFavorite
        popupMenu?.menu?.findItem(R.id.stationRemoveFromFavorites)?.isVisible = isFavorite
    }

    /**
     * Adds a top fragment and a bottom fragment for every tab in the same pass, so both lists have
     * equal length and matching indices. Each call makes new fragment instances.
     */
    private fun setupTabPages(tabs: List<DetailsTabTypes>) {
        val fragments: MutableList<Fragment> = arrayListOf()
        val forecastFragments: MutableList<Fragment> = arrayListOf()
        tabs.forEach { tab ->
            when (tab) {
                DetailsTabTypes.OVERVIEW -> {
                    fragments.add(OverviewTopFragment())
                    forecastFragments.add(OverviewBottomFragment())
                }
                DetailsTabTypes.WEATHER -> {
                    fragments.add(WeatherHeaderFragment())
                    forecastFragments.add(WeatherFooterFragment())
                }
                DetailsTabTypes.WIND -> {
                    fragments.add(WindTopFragment())
                    forecastFragments.add(WindBottomFragment())
                }
                DetailsTabTypes.WAVE -> {
                    fragments.add(WaveHeaderFragment())
                    forecastFragments.add(WaveBottomFragment())
                }
                DetailsTabTypes.TIDE -> {
                    fragments.add(TideHeaderFragment())
                    forecastFragments.add(TideBottomFragment())
                }
            }
        }

        binding.detailPager.apply {
            adapter = DetailsPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, fragments)
            // The pager does not restore its own saved state from the parent hierarchy. The tab
            // position is restored through restoreTabPosition instead.
            setSaveFromParentEnabled(false)
        }
        binding.containerPagerDetailsFragmentBottom.apply {
            adapter = DetailsPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, forecastFragments)
            setSaveFromParentEnabled(false)
        }
        // Posted so it runs after initializeTabs has added the new tabs in the same pass, letting
        // getTabAt find them.
        binding.detailPager.post { restoreTabPosition() }
    }

    /**
     * Overview and weather get plain text tabs. Wind, wave and tide use a custom layout with a
     * label and a pro badge.
     */
    private fun createTabView(detailsTab: DetailsTabTypes): TabLayout.Tab {
        val tab = binding.tabDetailsPage.newTab()
        when (detailsTab) {
            DetailsTabTypes.OVERVIEW,
            DetailsTabTypes.WEATHER -> tab.setText(requireContext().getString(detailsTab.valueRes))
            DetailsTabTypes.WIND,
            DetailsTabTypes.WAVE,
            DetailsTabTypes.TIDE -> {
                tab.setCustomView(R.layout.view_tab_item)
                tab.customView?.let {
                    (it.findViewById(R.id.textTab) as TextView).text =
                        requireContext().getString(detailsTab.valueRes)
                    // the pro badge is shown only to users without a purchase
                    it.findViewById<View>(R.id.proView).isVisible = !PremiumHelper.getInstance().P()
                }
            }
        }
        return tab
    }

    /**
     * Each call posts its own delayed move, so calls in quick succession each move the pager 700
     * ms later, one after another.
     */
    private fun scrollBottomPager(position: Int) {
        val pager = binding.containerPagerDetailsFragmentBottom
        pager.postDelayed({
            pager.setCurrentItem(position, true)
        }, 700L)
    }

    private fun onMenuItemSelected(item: MenuItem) {
        when (item.itemId) {
            // Opens the settings dialog. Changes it saves reach this screen through
            // prefsChangeListener.
            R.id.item_station_options -> navigateTo(DetailsFragmentDirections.actionGlobalSettingsDialog())

            // Without station data the route id is used.
            R.id.stationAddToFavorites -> toggleFavorite(binding.data?.id ?: routeArgs.id, false)

            R.id.stationRemoveFromFavorites -> toggleFavorite(binding.data?.id ?: routeArgs.id, true)

            // Rename and delete are only reachable from the custom menu, which showOverflowMenu
            // inflates for custom stations when the user is logged in.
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
     * The edit layout is inflated with no parent and handed to the dialog as its view. The
     * EditText is captured so the submit callback can read it.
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

    /**
     * A blank name, such as "   ", only shows a toast. Otherwise the view model edits the station,
     * and the title and station list are updated in its callback.
     */
    private fun onDialogSubmitted(
        editView: EditText,
        dialog: DialogInterface
    ) {
        val newName = editView.text.toString()
        if (newName.isBlank()) {
            Toast.makeText(requireContext(), getString(R.string.alert_enter_station_name), Toast.LENGTH_SHORT).show()
        } else {
            // The rename targets the shown station, which the change-station dialog may have replaced.
            val stationId = binding.data?.id ?: routeArgs.id
            detailsViewModel.editCustomStation(stationId, newName) {
                updateStationName(stationId, newName)
            }
        }
    }

    /**
     * Syncs the item visibility with binding.favorite before showing, where null counts as not
     * favorite, so "add" is shown.
     */
    private fun refreshFavoriteMenu() {
        updateFavoriteMenu(binding.favorite == true)
        popupMenu?.show()
    }

    private fun openStationList() {
        navigateTo(DetailsFragmentDirections.actionGlobalChangeStationDialogFragment())
    }

    /**
     * Refreshes the station list before leaving, so the deleted station is gone from the previous
     * screen.
     */
    private fun onStationDeleted() {
        stationViewModel.updateStationsNow()
        findNavController().popBackStack()
    }

    private fun selectPagerTab(tab: TabLayout.Tab?) {
        binding.detailPager.setCurrentItem(tab?.position ?: 0, true)
    }

    /**
     * Deletes the station currently shown, falling back to the route id, and leaves the screen
     * once the view model calls back.
     */
    private fun onDialogConfirmed(dialog: DialogInterface) {
        val stationId = binding.data?.id ?: routeArgs.id
        detailsViewModel.deleteCustomStation(stationId) { onStationDeleted() }
    }

    private fun restoreTabPosition() {
        binding.tabDetailsPage.getTabAt(savedTabIndex)?.select()
    }

    /**
     * Passes this destination's id to sign-in.
     */
    private fun onDialogNavigate(dialog: DialogInterface) {
        navigateTo(DetailsFragmentDirections.navToSignInFragment(R.id.detailsFragment))
    }

    /**
     * Updates the shared station list and the visible title together after the edit succeeds.
     */
    private fun updateStationName(stationId: String, newName: String) {
        stationViewModel.editCustomStation(stationId, newName)
        binding.titleText.text = newName
    }

    /**
     * A DATUM change refetches only tide data, taking the station id and coordinates from
     * detailsViewModel. Any other key, including a null key such as the one a preferences clear
     * sends on newer Android versions, reloads every tab view model but not detailsViewModel.
     */
    private fun onSettingChanged(key: String?) {
        when (key) {
            "DATUM" -> {
                val details = detailsViewModel
                val datum = PreferencesUtils.datum
                tideViewModel.clearData()
                tideViewModel.getTideData(details.stationId, details.latitude, details.longitude, datum)
            }
            else -> {
                weatherViewModel.reload()
                weatherFooterViewModel.reload()
                windWaveViewModel.reload()
                overviewTopViewModel.reload()
                overviewBottomViewModel.reload()
                tideViewModel.reload()
            }
        }
    }

    /**
     * Same index as the tab, because the bottom pages are built in tab order.
     */
    private fun selectBottomTab(tab: TabLayout.Tab?) {
        binding.containerPagerDetailsFragmentBottom.setCurrentItem(tab?.position ?: 0, true)
    }
}

/** Pages the tab fragments in both pagers; page i belongs to tab i. */
class DetailsPagerAdapter(
    fragmentManager: androidx.fragment.app.FragmentManager,
    lifecycle: androidx.lifecycle.Lifecycle,
    private val fragments: List<Fragment>,
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Equals the number of tabs passed to setupTabPages.
     */
    override fun getItemCount(): Int = fragments.size

    /**
     * Returns the instance built in setupTabPages, not a new one, so the position must be within
     * the list.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
