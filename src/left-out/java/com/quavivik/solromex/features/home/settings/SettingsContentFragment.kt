package com.quavivik.solromex.features.home.settings

import adapter.ItemAdapter
import analytics.AnalyticsEvent
import analytics.logEvent
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import base.BaseBindingFragment
import base.BaseViewModel
import com.google.android.material.tabs.TabLayout
import com.quavivik.core.utils.getDatum
import com.quavivik.core.utils.getDistancePosition
import com.quavivik.core.utils.getHeightPosition
import com.quavivik.core.utils.getMapStyle
import com.quavivik.core.utils.getModeName
import com.quavivik.core.utils.getNearestCount
import com.quavivik.core.utils.getPressurePosition
import com.quavivik.core.utils.getSourcePosition
import com.quavivik.core.utils.getSpeedPosition
import com.quavivik.core.utils.getTempPosition
import com.quavivik.core.utils.getTextSize
import com.quavivik.core.utils.getTimeFormat
import com.quavivik.core.utils.setDatum
import com.quavivik.core.utils.setMapStyle
import com.quavivik.solromex.R
import com.quavivik.solromex.features.details.DetailsTab
import com.quavivik.solromex.main.MainActivity
import com.telriro.premiumhelper.h_2
import app.common.RangeInputFilter
import common.selectTabAt
import common.updateTideWidgets
import app.binding.MapSettingsBinding
import items.ItemModel
import kotlinx.coroutines.launch
import app.model.AppScreen
import app.model.DistanceUnit
import app.model.ForecastActions
import app.model.LengthUnit
import app.model.PressureUnit
import app.model.SpeedUnit
import app.model.UnitSettings
import app.ui.main.NavigationTab
import app.ui.handlers2.NavbarListObserver
import app.ui.handlers2.OrderListObserver
import app.ui.handlers2.SettingsPageFragment
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.core.qualifier.named
import premium.hasActivePurchase
import app.viewmodel.MainViewModel
import app.viewmodel.SettingsViewModel

class SettingsContentFragment: BaseBindingFragment<MapSettingsBinding>(
    R.layout.map_settings
) {

    companion object {
        val speedUnits = listOf(
            SpeedUnit.MeterPerSecond,
            SpeedUnit.MilePerHour,
            SpeedUnit.KilometerPerHour,
            SpeedUnit.Knot
        )

        val pressureUnits = listOf(
            PressureUnit.Hectopascal,
            PressureUnit.InchHg,
            PressureUnit.MillimeterOfMercury
        )
        val temperatureUnits = listOf(
            DistanceUnit.Kilometer,
            DistanceUnit.Mile,
            DistanceUnit.NauticalMile
        )
        val distanceUnits = listOf(
            LengthUnit.Meter,
            LengthUnit.Foot
        )
        val heightUnits = listOf(
            ForecastActions.Meter,
            ForecastActions.Foot,
            ForecastActions.Fathom
        )
        val sources = UnitSettings.all
        /**
         * This holds the same list as sources, so contains(unit) is true for every source tab and
         * each one takes the custom layout and the purchase check.
         */
        val premiumSourcesState = lazy { sources }
    }

    override val viewModel: SettingsViewModel by sharedViewModel()

    override val viewModels: ArrayList<BaseViewModel>
        get() = arrayListOf(
            secondaryViewModel
        )

    private val secondaryViewModel: MainViewModel by sharedViewModel()

    private val detailsAdapter by lazy { ItemAdapter() }
    private val sourceAdapter by lazy { ItemAdapter() }
    private var seekProgress = 1f
    private val settingsPrefs: SharedPreferences by inject(
        named("settingsPrefs")
    )
    /**
     * Lazy because binding only exists once the view is created.
     */
    private val localBroadcastManager = lazy {
        LocalBroadcastManager.getInstance(binding.root.rootView.context)
    }
    /**
     * One dialog instance is reused for every tap.
     */
    private val datumDialog = lazy {
        SettingsPageFragment()
    }

    // The plus button stops at 10 buoys, the minus button at 1.
    private fun updateBuoyCountButtons(count: Int) {
        binding.run {
            menuButton.isEnabled = count < 10
            clearButton.isEnabled = count > 1
            menuButton.alpha = if (menuButton.isEnabled) 1.0f else 0.5f
            clearButton.alpha = if (clearButton.isEnabled) 1.0f else 0.5f
        }
    }

    private fun setDetailsTabs(tabs: List<DetailsTab>) {
        // The listener and items are set again on every emission of the tab order.
        detailsAdapter.setOnItemsMovedListener(OrderListObserver(this))
        binding.run {
            detailsAdapter.setItems(tabs.map { tab -> ItemModel(tab.id, getString(tab.valueRes)) })
            detailsTabsList.adapter = detailsAdapter
        }
    }

    private fun setNavbarTabs(tabs: List<NavigationTab>) {
        sourceAdapter.setOnItemsMovedListener(NavbarListObserver(this))
        binding.run {
            sourceAdapter.setItems(tabs.map { tab -> ItemModel(tab.id, getString(tab.valueRes)) })
            navbarTabsList.adapter = sourceAdapter
        }
    }

    private fun setupUnitTabs() {
        val datumList = resources.getStringArray(R.array.week)
            .toList()

        binding.yearTabs.addOnTabSelectedListener(SettingsTabSelectedListener(this, "speed"))
        binding.mapTypeTabs.addOnTabSelectedListener(SettingsTabSelectedListener(this, "temp"))
        binding.monthTabs.addOnTabSelectedListener(SettingsTabSelectedListener(this, "pressure"))
        binding.dayTabs.addOnTabSelectedListener(SettingsTabSelectedListener(this, "distance"))
        binding.hourTabs.addOnTabSelectedListener(SettingsTabSelectedListener(this, "height"))
        binding.weekTabs.addOnTabSelectedListener(SettingsTabSelectedListener(this, "mode"))
        binding.tabSources.addOnTabSelectedListener(SettingsTabSelectedListener(this, "source"))
        binding.unitTabs.addOnTabSelectedListener(SettingsTabSelectedListener(this, "time_format"))

        binding.primaryTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // datumList comes from the same array that builds the tabs in onViewCreated,
                    // so a tab position maps straight to its datum string.
                    val datum = datumList[it.position]
                    setDatum(datum)
                    logEvent(AnalyticsEvent.CHANGE_TIDE_DATUM)
                    lifecycleScope.launch {
                        // The coroutine can run after the fragment is detached, when context is
                        // null, so widgets are skipped then.
                        context?.let { context ->
                            updateTideWidgets(context, false)
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // Tab 0 needs an active purchase; without one the paywall opens and tab 1 is selected
        // instead.
        binding.weekTabs.getTabAt(0)?.view?.setOnClickListener {
            if (!hasActivePurchase(h_2.D)) {
                val activity = requireActivity()
                h_2.a_2.a()
                h_2.a0(activity, "SettingsContentFragment Tab")
                binding.weekTabs.getTabAt(1)?.select()
            } else {
                binding.weekTabs.getTabAt(0)?.select()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logEvent(AnalyticsEvent.PAGE_VIEW, AppScreen.HOME)
        (activity as MainActivity).getUserViewModel().hideLoading()
        binding.run {
            yearTabs.getTabAt(getSpeedPosition())?.select()
            mapTypeTabs.getTabAt(getTempPosition())?.select()
            monthTabs.getTabAt(getPressurePosition())?.select()
            dayTabs.getTabAt(getDistancePosition())?.select()
            hourTabs.getTabAt(getHeightPosition())?.select()
            // Tab 1 stands for a stored time format of true, tab 0 for false.
            unitTabs.getTabAt(
                if (getTimeFormat()) 1 else 0
            )?.select()
            // Posted so the selection runs after onViewCreated returns, when the source tabs added
            // further down already exist and the listener from setupUnitTabs is attached.
            tabSources.post {
                tabSources.selectTabAt(getSourcePosition())
            }
            // Without a purchase tab 1 is always shown, whatever mode is stored.
            if (hasActivePurchase(h_2.D)) {
                weekTabs.getTabAt(
                    if (getModeName() == "DarkTheme") 1 else 0
                )?.select()
            } else {
                weekTabs.getTabAt(1)?.select()
            }
        }
        val datumList = resources.getStringArray(R.array.week)
            .toList()
        // indexOf gives -1 when the stored datum isn't in the array; getTabAt(-1) returns null, so
        // no datum tab is selected then.
        val position = datumList.indexOf(getDatum())
        datumList.forEach { title ->
            val newTab = binding.primaryTabs.newTab().apply { text = title }
            binding.primaryTabs.addTab(newTab)
        }
        binding.primaryTabs.getTabAt(position)?.select()

        binding.backButton.setOnClickListener {
            // Both checks stop repeated taps from showing the single dialog instance a second
            // time.
            if (!datumDialog.value.isAdded &&
                childFragmentManager.findFragmentByTag("DATUM_FRAGMENT") == null
            ) {
                datumDialog.value.show(childFragmentManager, "DATUM_FRAGMENT")
            }
        }

        sources.forEach { unit ->
            val newTab = binding.tabSources.newTab()
            if (premiumSourcesState.value.contains(unit)
            ) {
                newTab.setCustomView(R.layout.source_tab_layout)
                newTab.customView?.let { view ->
                    val title = unit.label().uppercase()
                    view.findViewById<TextView>(
                        R.id.source_label
                    ).text = title
                }
            } else {
                newTab.text = unit.label().uppercase()
            }
            binding.tabSources.addTab(newTab)
            newTab.view.setOnClickListener {
                // Premium sources open the paywall for users without a purchase.
                if (!hasActivePurchase(h_2.D) && premiumSourcesState.value.contains(unit)) {
                    // The stored position is read before the paywall opens, so the previous source
                    // tab can be selected again.
                    val sourcePosition = getSourcePosition()
                    val activity = requireActivity()
                    h_2.a_2.a()
                    h_2.a0(activity, "SettingsContentFragment")
                    binding.tabSources.selectTabAt(sourcePosition)
                    return@setOnClickListener
                }
                newTab.select()
            }
        }
        seekProgress = getTextSize()
        // The stored size is a float; toInt drops the fraction, e.g. 14.5 becomes 14.
        binding.zoomSeekBar.progress = seekProgress.toInt()
        binding.zoomSeekBar.setOnSeekBarChangeListener(FontSizeSeekBarListener(this))
        // Listeners are attached only after the stored unit, time, mode and datum tabs are
        // selected above, so restoring saved choices doesn't save or log them again.
        setupUnitTabs()

        // Each style view's tag is its style id; that one string goes to the binding, preferences,
        // analytics and the MAP_STYLE_CHANGED broadcast.
        val onClickListener = View.OnClickListener { clickedView ->
            binding.query = clickedView.tag.toString()
            setMapStyle(clickedView.tag.toString())
            logEvent(AnalyticsEvent.SELECT_MAP_STYLE, clickedView.tag.toString())
            val intent = Intent("MAP_STYLE_CHANGED")
            intent.putExtra("MAP_STYLE_ID", clickedView.tag.toString())
            localBroadcastManager.value.sendBroadcast(intent)
        }
        binding.aubergineView.setOnClickListener(onClickListener)
        binding.darkView.setOnClickListener(onClickListener)
        binding.nightView.setOnClickListener(onClickListener)
        binding.retroView.setOnClickListener(onClickListener)
        binding.standardView.setOnClickListener(onClickListener)
        binding.silverView.setOnClickListener(onClickListener)

        binding.menuButton.setOnClickListener {
            // Does nothing while the field holds no number.
            binding.inputBuoyCount.text.toString().toIntOrNull()?.let { count ->
                binding.inputBuoyCount.setText((count + 1).toString())
            }
        }
        binding.clearButton.setOnClickListener {
            binding.inputBuoyCount.text.toString().toIntOrNull()?.let { count ->
                binding.inputBuoyCount.setText((count - 1).toString())
            }
        }
        // Empty or non-numeric text is ignored, so the buttons keep their last state.
        binding.inputBuoyCount.doAfterTextChanged { text ->
            text.toString().toIntOrNull()?.let { count -> updateBuoyCountButtons(count) }
        }
        val nearestCount = getNearestCount()
        // Integer division, e.g. a nearest count of 25 gives position 2.
        binding.position = nearestCount.div(10)

        // Typed input is held to 1..10, the same limits the plus and minus buttons follow.
        binding.inputBuoyCount.filters = arrayOf(RangeInputFilter(1, 10))

        val mapStyle = getMapStyle()
        binding.query = mapStyle

        // collect suspends for as long as the flow runs, so each flow needs its own coroutine; one
        // launch would never reach the second collect.
        lifecycleScope.launch {
            secondaryViewModel.detailsTabsOrder.collect { tabs -> setDetailsTabs(tabs) }
        }

        lifecycleScope.launch {
            secondaryViewModel.navbarTabsOrder.collect { tabs -> setNavbarTabs(tabs) }
        }
    }
}
