/*
 * Runs the settings screen: it restores saved preferences into tab rows, a seek bar, a count field
 * and map-style views, then attaches listeners that write later changes back through
 * PreferencesUtils. onViewCreated restores the selections before setupUnitTabs attaches the tab
 * listeners, so restoring a choice does not save it again or send an event. Some mode tabs and
 * weather sources check PremiumHelper for an active purchase; without one they call a0 and go back
 * to the saved selection. A map-style pick is sent out as a local broadcast, and a datum pick
 * refreshes the tide widgets. Two lists show tab orders collected from MainViewModel flows.
 */
package com.quavivik.solromex.features.home.settings

import adapter.ItemAdapter
import analytics.Analytics
import analytics.AnalyticsEvent
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.quavivik.core.base.BaseFragment
import com.quavivik.core.base.BaseViewModel
import com.google.android.material.tabs.TabLayout
import com.quavivik.core.model.DistanceUnit
import com.quavivik.core.model.HeightUnit
import com.quavivik.core.model.PressureUnit
import com.quavivik.core.model.SpeedUnit
import com.quavivik.core.model.TemperatureUnit
import com.quavivik.core.model.WeatherSource
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.solromex.R
import com.quavivik.solromex.features.details.DetailsTabTypes
import com.quavivik.solromex.features.home.settings.model.OrderItem
import com.quavivik.solromex.main.MainActivity
import com.quavivik.solromex.main.NavbarTabTypes
import com.quavivik.solromex.util.selectTabAt
import com.quavivik.solromex.util.updateTideWidgets
import com.telriro.premiumhelper.PremiumHelper
import app.common.RangeInputFilter
import app.binding.MapSettingsBinding
import kotlinx.coroutines.launch
import com.quavivik.core.model.PageView
import app.ui.handlers2.IntegerTextWatcher
import app.ui.handlers2.NavbarListObserver
import app.ui.handlers2.OrderListObserver
import app.ui.handlers2.SettingsPageFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.qualifier.named
import premium.hasActivePurchase
import com.quavivik.solromex.viewModels.MainViewModel
import com.quavivik.solromex.viewModels.SettingsViewModel

class SettingsContentFragment: BaseFragment<MapSettingsBinding>(
    R.layout.fragment_settings_content
) {

    /**
     * Fixed lists of unit options, created once and shared by every instance of this fragment.
     */
    companion object {
        val speedUnits = listOf(
            SpeedUnit.MeterPerSec,
            SpeedUnit.MilePerHour,
            SpeedUnit.KilometerPerHour,
            SpeedUnit.Knot
        )

        val pressureUnits = listOf(
            PressureUnit.HPA,
            PressureUnit.INHG,
            PressureUnit.MMHG
        )
        val temperatureUnits = listOf(
            TemperatureUnit.Celsius,
            TemperatureUnit.Fahrenheit,
            TemperatureUnit.Kelvin
        )
        val distanceUnits = listOf(
            DistanceUnit.Kilometer,
            DistanceUnit.Mile,
            DistanceUnit.NauticalMile
        )
        val heightUnits = listOf(
            HeightUnit.Meter,
            HeightUnit.Foot
        )
        val sources = WeatherSource.allValues
        /**
         * Holds the same list as sources, so the membership test below gives each source the
         * custom tab layout and the purchase check.
         */
        val premiumSourcesState = lazy { sources }
    }

    /**
     * Koin's sharedViewModel takes the view model from the host activity, so other fragments of
     * that activity see the same instance.
     */
    val viewModel: SettingsViewModel by sharedViewModel()

    override val currentViewModel: BaseViewModel
        get() = viewModel

    /**
     * Builds a new list on each read.
     */
    override val remainingViewModels: ArrayList<BaseViewModel>
        get() = arrayListOf(
            secondaryViewModel
        )

    private val secondaryViewModel: MainViewModel by sharedViewModel()

    private val detailsAdapter by lazy { ItemAdapter() }
    private val sourceAdapter by lazy { ItemAdapter() }
    /**
     * Public so FontSizeSeekBarListener can reach it through the fragment it is given; it starts
     * from the saved text size.
     */
    var seekProgress = 1f
    private val settingsPrefs: SharedPreferences by inject(
        named("settingsPrefs")
    )
    /**
     * Resolved only on the first map-style click, when the binding and its context already exist.
     */
    private val localBroadcastManager = lazy {
        LocalBroadcastManager.getInstance(mBinding.root.rootView.context)
    }
    /**
     * One dialog instance is created on first use and kept for every later back-button click.
     */
    private val datumDialog = lazy {
        SettingsPageFragment()
    }

    // The plus button stops at 10 buoys, the minus button at 1.
    fun updateNearestCount(count: Int) {
        mBinding.run {
            menuButton.isEnabled = count < 10
            clearButton.isEnabled = count > 1
            // Reads the isEnabled values set just above, so it must stay after them; a disabled
            // button is drawn at half opacity.
            menuButton.alpha = if (menuButton.isEnabled) 1.0f else 0.5f
            clearButton.alpha = if (clearButton.isEnabled) 1.0f else 0.5f
        }
    }

    private fun setDetailsTabs(tabs: List<DetailsTabTypes>) {
        // Runs again on every flow emission, so the move listener is set again and setItems
        // replaces the shown items each time.
        detailsAdapter.setOnItemsMovedListener(OrderListObserver(this))
        mBinding.run {
            detailsAdapter.setItems(tabs.map { tab -> OrderItem(tab.id, getString(tab.valueRes)) })
            routesList.adapter = detailsAdapter
        }
    }

    private fun setNavbarTabs(tabs: List<NavbarTabTypes>) {
        sourceAdapter.setOnItemsMovedListener(NavbarListObserver(this))
        mBinding.run {
            sourceAdapter.setItems(tabs.map { tab -> OrderItem(tab.id, getString(tab.valueRes)) })
            stopsList.adapter = sourceAdapter
        }
    }

    private fun setupUnitTabs() {
        // The tab position indexes this array, so the datum tabs must be added in the array's
        // order, as onViewCreated does.
        val datumList = resources.getStringArray(R.array.week)
            .toList()

        mBinding.yearTabs.addOnTabSelectedListener(SettingsTabSelectedListener(this, "speed"))
        mBinding.mapTypeTabs.addOnTabSelectedListener(SettingsTabSelectedListener(this, "temp"))
        mBinding.monthTabs.addOnTabSelectedListener(SettingsTabSelectedListener(this, "pressure"))
        mBinding.dayTabs.addOnTabSelectedListener(SettingsTabSelectedListener(this, "distance"))
        mBinding.hourTabs.addOnTabSelectedListener(SettingsTabSelectedListener(this, "height"))
        mBinding.weekTabs.addOnTabSelectedListener(SettingsTabSelectedListener(this, "mode"))
        mBinding.secondaryTabs.addOnTabSelectedListener(SettingsTabSelectedListener(this, "source"))
        mBinding.unitTabs.addOnTabSelectedListener(SettingsTabSelectedListener(this, "time_format"))

        // Uses an inline listener instead of SettingsTabSelectedListener because the datum is
        // stored as the tab's string and not as a position.
        mBinding.primaryTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    val datum = datumList[it.position]
                    PreferencesUtils.datum = datum
                    Analytics.sendEvent(AnalyticsEvent.CHANGE_TIDE_DATUM, datum)
                    // Uses the fragment's own scope; if the fragment is detached before the block
                    // runs, context is null and the widget update is skipped.
                    lifecycleScope.launch {
                        context?.let { context ->
                            context.updateTideWidgets(false)
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // A new click listener on the tab view replaces its default select-on-click, so both
        // branches must select a tab themselves.
        mBinding.weekTabs.getTabAt(0)?.view?.setOnClickListener {
            if (!PremiumHelper.hasActivePurchase()) {
                val activity = requireActivity()
                PremiumHelper.getInstance().a0(activity, "SettingsContentFragment Tab")
                mBinding.weekTabs.getTabAt(1)?.select()
            } else {
                mBinding.weekTabs.getTabAt(0)?.select()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.sendEvent(AnalyticsEvent.PAGE_VIEW, PageView.HOME)
        (activity as MainActivity).userViewModel.hideProgress()
        mBinding.run {
            // These selections run before setupUnitTabs adds the listeners, so restoring saved
            // positions writes nothing and sends no analytics.
            yearTabs.getTabAt(PreferencesUtils.speedPosition)?.select()
            mapTypeTabs.getTabAt(PreferencesUtils.tempPosition)?.select()
            monthTabs.getTabAt(PreferencesUtils.pressurePosition)?.select()
            dayTabs.getTabAt(PreferencesUtils.distancePosition)?.select()
            hourTabs.getTabAt(PreferencesUtils.heightPosition)?.select()
            // A saved timeFormat of true selects tab 1, and false selects tab 0.
            unitTabs.getTabAt(
                if (PreferencesUtils.timeFormat) 1 else 0
            )?.select()
            // The posted block runs after onViewCreated returns, by which time the source loop
            // below has added the tabs it selects from.
            secondaryTabs.post {
                secondaryTabs.selectTabAt(PreferencesUtils.sourcePosition)
            }
            // Without a purchase, tab 1 is always shown; with one, tab 1 is shown only when
            // modeName equals "DarkTheme".
            if (PremiumHelper.hasActivePurchase()) {
                weekTabs.getTabAt(
                    if (PreferencesUtils.modeName == "DarkTheme") 1 else 0
                )?.select()
            } else {
                weekTabs.getTabAt(1)?.select()
            }
        }
        val datumList = resources.getStringArray(R.array.week)
            .toList()
        // If the saved datum is not in the array, indexOf returns -1, getTabAt gives null, and the
        // first added tab stays selected because TabLayout selects the first tab added to an empty
        // row.
        val position = datumList.indexOf(PreferencesUtils.datum)
        datumList.forEach { title ->
            val newTab = mBinding.primaryTabs.newTab().apply { text = title }
            mBinding.primaryTabs.addTab(newTab)
        }
        mBinding.primaryTabs.getTabAt(position)?.select()

        // Both checks keep a second copy of the dialog from being added when the button is tapped
        // again quickly.
        mBinding.backButton.setOnClickListener {
            if (!datumDialog.value.isAdded &&
                childFragmentManager.findFragmentByTag("DATUM_FRAGMENT") == null
            ) {
                datumDialog.value.show(childFragmentManager, "DATUM_FRAGMENT")
            }
        }

        sources.forEach { unit ->
            val newTab = mBinding.secondaryTabs.newTab()
            if (premiumSourcesState.value.contains(unit)
            ) {
                newTab.setCustomView(R.layout.source_tab_layout)
                newTab.customView?.let { view ->
                    val title = unit.stringValue.uppercase()
                    view.findViewById<TextView>(
                        R.id.source_label
                    ).text = title
                }
            } else {
                newTab.text = unit.stringValue.uppercase()
            }
            mBinding.secondaryTabs.addTab(newTab)
            // This listener replaces the tab view's default click, so a permitted tap must call
            // select itself.
            newTab.view.setOnClickListener {
                // Premium sources open the paywall for users without a purchase.
                if (!PremiumHelper.hasActivePurchase() && premiumSourcesState.value.contains(unit)) {
                    // Read before a0 so the row can return to the last saved source.
                    val sourcePosition = PreferencesUtils.sourcePosition
                    val activity = requireActivity()
                    PremiumHelper.getInstance().a0(activity, "SettingsContentFragment")
                    mBinding.secondaryTabs.selectTabAt(sourcePosition)
                    return@setOnClickListener
                }
                newTab.select()
            }
        }
        // The float is truncated for the seek bar, so a saved size of 14.7 shows as progress 14.
        seekProgress = PreferencesUtils.textSize
        mBinding.zoomSeekBar.progress = seekProgress.toInt()
        mBinding.zoomSeekBar.setOnSeekBarChangeListener(FontSizeSeekBarListener(this))
        setupUnitTabs()

        // Each style view's tag is its style id; it is saved, logged, and broadcast in that order.
        val onClickListener = View.OnClickListener { clickedView ->
            mBinding.setQuery(clickedView.tag.toString())
            PreferencesUtils.mapStyle = clickedView.tag.toString()
            Analytics.sendEvent(AnalyticsEvent.SELECT_MAP_STYLE, clickedView.tag.toString())
            val intent = Intent("MAP_STYLE_CHANGED")
            intent.putExtra("MAP_STYLE_ID", clickedView.tag.toString())
            // Goes only to receivers registered with LocalBroadcastManager in this process, for
            // the action "MAP_STYLE_CHANGED".
            localBroadcastManager.value.sendBroadcast(intent)
        }
        mBinding.aubergineView.setOnClickListener(onClickListener)
        mBinding.darkView.setOnClickListener(onClickListener)
        mBinding.nightView.setOnClickListener(onClickListener)
        mBinding.retroView.setOnClickListener(onClickListener)
        mBinding.standardView.setOnClickListener(onClickListener)
        mBinding.silverView.setOnClickListener(onClickListener)

        mBinding.menuButton.setOnClickListener {
            // Text that is not a number, such as an empty field, gives null, and the tap does
            // nothing.
            mBinding.positionInput.text.toString().toIntOrNull()?.let { count ->
                mBinding.positionInput.setText((count + 1).toString())
            }
        }
        mBinding.clearButton.setOnClickListener {
            mBinding.positionInput.text.toString().toIntOrNull()?.let { count ->
                mBinding.positionInput.setText((count - 1).toString())
            }
        }
        mBinding.positionInput.addTextChangedListener(IntegerTextWatcher(this))
        val nearestCount = PreferencesUtils.nearestCount
        // Integer division truncates, so a saved count of 25 passes 2.
        mBinding.setPosition(nearestCount.div(10))

        mBinding.positionInput.filters = arrayOf(RangeInputFilter(1, 10))

        val mapStyle = PreferencesUtils.mapStyle
        mBinding.setQuery(mapStyle)

        // collect suspends for as long as the flow runs, so each flow needs its own coroutine; one
        // launch would never reach the second collect.
        // Nothing else loads the saved orders for this screen: the details screen loads its own on opening, and the bottom
        // tabs' order is loaded here.
        secondaryViewModel.initDetailsTabs(requireContext())
        secondaryViewModel.initNavbarTabs(requireContext())
        // Collection runs in the view's lifecycle scope, so it stops when the view is destroyed,
        // and the next onViewCreated starts a new one.
        viewLifecycleOwner.lifecycleScope.launch {
            secondaryViewModel.detailsTypesFlow.collect { tabs -> setDetailsTabs(tabs) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            secondaryViewModel.navbarTabTypes.collect { tabs -> setNavbarTabs(tabs) }
        }
    }
}
