/*
 * Shows the wave forecast table of the details screen with a strip of selectable days, fed by the
 * shared WindWaveViewModel's waveFooterResult flow and using DetailsTimezoneProvider's timezone
 * for every date step. When the fragment becomes visible it wires the table callbacks, collects
 * the wave data and error flows, and fills the day strip. Table scrolling highlights a day in the
 * strip, and a click in the strip scrolls the table. A rewarded ad is loaded on every resume.
 * Watching it sets isReward, lifts the strip's restriction and reloads the data through
 * getWaveDataSync, and onPause puts the restricted footer data back.
 */
package com.quavivik.solromex.features.details.wave

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import briridex.nextstack.com.briridex.R
import briridex.nextstack.com.briridex.databinding.FragmentWaveBottomBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.quavivik.core.base.BaseHeavyFragment
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.PageView
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.WeatherConverter
import com.quavivik.core.utils.getMessage
import com.quavivik.solromex.features.details.DetailsFragmentDirections
import com.quavivik.solromex.features.details.DetailsTimezoneProvider
import com.quavivik.solromex.features.details.Remeasurable
import com.quavivik.solromex.features.details.adapter.DaySelectorAdapter
import com.quavivik.solromex.features.details.reward.RewardBottomDialog
import com.quavivik.solromex.features.details.table.adapter.TableAdapter
import com.quavivik.solromex.features.details.table.model.WaveEntry
import analytics.AnalyticsEvent
import analytics.Analytics
import com.quavivik.solromex.util.PremiumUtil
import com.quavivik.solromex.util.getDaysInRange
import com.quavivik.solromex.util.nextSameWeekdayMillis
import com.quavivik.solromex.util.previousSameWeekdayMillis
import com.quavivik.solromex.util.setNearestDayOfYear
import com.quavivik.solromex.viewModels.DetailsViewModel
import com.quavivik.solromex.viewModels.WindWaveViewModel
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.qualifier.named

class WaveBottomFragment : BaseHeavyFragment<FragmentWaveBottomBinding>(R.layout.fragment_wave_bottom) {
    private val mViewModel: WindWaveViewModel by sharedViewModel()
    private val mDetailsViewModel: DetailsViewModel by sharedViewModel()
    /**
     * Read by the premium checks and handed to the day selector adapter.
     */
    private val sharedPreferences: SharedPreferences by inject(named("settingsPrefs"))
    /**
     * Lazy, so one adapter serves the scroll listener, the click handlers and both reward paths
     * for this fragment instance.
     */
    private val daySelectorAdapter by lazy { DaySelectorAdapter(sharedPreferences) }

    /**
     * True from the reward callback until the next onPause. It only stops showRewardBottom; the
     * overscroll handler ignores it.
     */
    private var isReward = false
    /**
     * Lazy because requireContext needs an attached fragment; the same dialog instance gets its
     * listeners again on each resume.
     */
    private val rewardSheetDialog by lazy {
        RewardBottomDialog(
            requireContext(),
            R.style.CustomBottomSheetDialogTheme
        )
    }

    override val currentViewModel: BaseViewModel
        get() = mViewModel

    /**
     * A new list is built on every read of this property.
     */
    override val remainingViewModels: MutableList<BaseViewModel>
        get() = mutableListOf(mDetailsViewModel)

    /**
     * Table callbacks are set before the data collection starts, so the first setData already
     * triggers onCurrentListUpdated.
     */
    override fun onFragmentIsVisible(savedInstanceState: Bundle?) {
        Analytics.sendEvent(AnalyticsEvent.PAGE_VIEW, PageView.WAVE)
        subscribeForTableUpdates()
        subscribeForWindData()
        subscribeForErrors()
        initDateAdapter()
    }

    override fun onResume() {
        super.onResume()
        initReward()
    }

    override fun onPause() {
        super.onPause()
        resetReward()
    }

    private fun subscribeForTableUpdates() {
        // After each list update the table jumps to the current moment, read in the details
        // timezone.
        mBinding.tableWave.onCurrentListUpdated = {
            val calendar = Calendar.getInstance().apply {
                timeZone = TimeZone.getTimeZone(DetailsTimezoneProvider.timezone)
            }
            mBinding.tableWave.scrollToDay(calendar.timeInMillis, true)
        }

        // Overscroll opens the reward sheet unless it is already showing or the app is premium.
        mBinding.tableWave.onOverscroll = {
            if (!rewardSheetDialog.isShowing && !PremiumUtil.isAppInPremiumState(sharedPreferences)) {
                rewardSheetDialog.show()
            }
        }
        mBinding.tableWave.setOnScrollListener(object : TableAdapter.OnDayScrollListener {
            override fun onDayScrolled(day: Int) {
                daySelectorAdapter.selectDate(day)
            }

        })
    }

    private fun subscribeForWindData() {
        // Collects in the view lifecycle scope without flowWithLifecycle, so collection lasts
        // until the view is destroyed, even while stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.waveFooterResult.collect {
                    mBinding.tableWave.setDataSource(PreferencesUtils.source)
                    // A null value is passed as an empty list, so the table is emptied while
                    // loading.
                    mBinding.tableWave.setData(
                        it.orEmpty(),
                        heightTransformer,
                        swellTransformer
                    )
                    // For non-null data only the first entry's hour decides. An empty list gives
                    // firstOrNull null, so `== false` fails and `!= false` holds: the table is
                    // GONE and the error is VISIBLE.
                    if (it != null) {
                        daySelectorAdapter.setTimezone(DetailsTimezoneProvider.timezone)
                        mBinding.containerTable.visibility =
                            if (it.firstOrNull()?.hour?.isWaveDataInvalid() == false) View.VISIBLE else View.GONE
                        mBinding.containerError.visibility =
                            if (it.firstOrNull()?.hour?.isWaveDataInvalid() != false) View.VISIBLE else View.GONE
                        mBinding.containerShimmer.hideShimmer()
                    } else {
                        mBinding.containerTable.visibility = View.VISIBLE
                        mBinding.containerError.visibility = View.GONE
                        mBinding.containerShimmer.run {
                            showShimmer(true)
                        }
                    }
                    // Visibility changes alter this fragment's height, so the parent is asked to
                    // measure again.
                    remeasureParent()
                }
        }
    }

    private fun subscribeForErrors() {
        // Uses the fragment's lifecycle, not the view's, and flowWithLifecycle collects only while
        // at least STARTED.
        lifecycleScope.launch {
            mViewModel.error.flowWithLifecycle(lifecycle).collect {
                if (it != null) {
                    Toast.makeText(activity, it.getMessage(requireContext()), Toast.LENGTH_SHORT)
                        .show()
                    // Called only after the toast has been built and shown.
                    mViewModel.changeError()
                    mBinding.containerShimmer.hideShimmer()
                }
            }
        }
    }

    private fun initDateAdapter() {
        mBinding.listDates.adapter = daySelectorAdapter
        val localCalendar = Calendar.getInstance().apply {
            timeZone = TimeZone.getTimeZone(DetailsTimezoneProvider.timezone)
        }
        // The days from previousSameWeekdayMillis to nextSameWeekdayMillis become day-of-year
        // numbers, each read in the same timezone as localCalendar.
        val dates = localCalendar
            .run {
                val start = previousSameWeekdayMillis()
                val end = nextSameWeekdayMillis()
                getDaysInRange(start, end)
            }
            .map {
                Calendar.getInstance().apply {
                    timeZone = localCalendar.timeZone
                    timeInMillis = it
                }.get(Calendar.DAY_OF_YEAR)
            }

        // Selection runs in the commit callback, so today's item already exists when it is
        // selected.
        daySelectorAdapter.submitList(dates) {
            daySelectorAdapter.selectDate(localCalendar.get(Calendar.DAY_OF_YEAR))
        }
        // Premium-only days open the reward sheet through the premium and isReward checks.
        daySelectorAdapter.onPremiumItemClicked = {
            showRewardBottom()
        }
        daySelectorAdapter.onItemClick = {
            // The clicked day-of-year goes back to millis through a default Calendar, keeping its
            // time of day.
            val date = Calendar.getInstance().apply {
                setNearestDayOfYear(it)
            }.timeInMillis
            mBinding.tableWave.scrollToDay(date, false)
        }
    }

    private fun initReward() {
        val request: AdRequest = AdRequest.Builder().build()
        // The load callbacks set mRewardedAd. After a failure it stays null, so showReward only
        // logs.
        RewardedAd.load(
            requireContext(),
            getString(R.string.ph_rewarded_ad_id),
            request,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mRewardedAd = null
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    mRewardedAd = rewardedAd
                    subscribeForFullScreenContent()
                }
            })
        // Listeners are set on every resume; they replace earlier ones on the same dialog.
        initRewardBottomSheet()
    }

    private fun initRewardBottomSheet() {
        rewardSheetDialog.setOnSubscribeClickListener {
            // Navigates with the parent details screen's directions.
            findNavController().navigate(DetailsFragmentDirections.navToPremiumFragment())
        }
        rewardSheetDialog.setOnWatchAdClickListener {
            showReward()
        }
    }

    /**
     * Both checks must pass: not premium and no reward earned since the last pause.
     */
    private fun showRewardBottom() {
        if (!PremiumUtil.isAppInPremiumState(sharedPreferences)) {
            if (!isReward) {
                rewardSheetDialog.show()
            }
        }
    }

    /**
     * Null until a load succeeds, and again after a failed load or a dismissal.
     */
    private var mRewardedAd: RewardedAd? = null

    private fun subscribeForFullScreenContent() {
        // Dismissal clears the ad, so each ad is shown once; the next one loads only on the next
        // onResume.
        mRewardedAd?.fullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    mRewardedAd = null
                }

                override fun onAdShowedFullScreenContent() {
                }
            }
    }

    private fun showReward() {
        if (mRewardedAd != null) {
            activity?.let { activity ->
                mRewardedAd?.show(activity) {
                    // Steps in order: flag the reward, empty the table, unlock every day in the
                    // strip, show the shimmer, then fetch with the extra flag set to true.
                    isReward = true
                    // Handle the reward.
                    mBinding.tableWave.clear()
                    daySelectorAdapter.isRestricted = false
                    daySelectorAdapter.notifyDataSetChanged()
                    mBinding.containerShimmer.showShimmer(true)
                    // Launched in the fragment's scope, not the view's, so the binding must still
                    // exist when the fetch returns.
                    lifecycleScope.launch {
                        val list = mViewModel.getWaveDataSync(
                            mDetailsViewModel.latitude,
                            mDetailsViewModel.longitude,
                            true
                        )
                        // Only the height transformer is passed here, unlike the footer path,
                        // which also passes swellTransformer.
                        mBinding.tableWave.setData(list, heightTransformer)
                        mBinding.containerShimmer.hideShimmer()
                    }
                }
            }
        } else {
            Log.d("Reward Success", "The rewarded ad wasn't ready yet.")
        }
    }

    private fun resetReward() {
        // Today is read in the details timezone so it matches the strip's day-of-year values.
        val localCalendar = Calendar.getInstance().apply {
            timeZone = TimeZone.getTimeZone(DetailsTimezoneProvider.timezone)
        }
        val today = localCalendar.get(Calendar.DAY_OF_YEAR)
        if (isReward) {
            // Reads the flow's current value. If it is null the table keeps the rewarded data but
            // the strip is restricted again.
            val data = mViewModel.waveFooterResult.value
            if (data != null) {
                mBinding.tableWave.clear()
                mBinding.tableWave.setData(data, heightTransformer)
            }
            daySelectorAdapter.isRestricted = true
            daySelectorAdapter.notifyDataSetChanged()
            daySelectorAdapter.selectDate(today)
        }
        // Cleared on every pause, whether or not a reward was earned.
        isReward = false
    }

    private fun remeasureParent() {
        // The safe cast makes this a no-op when the parent does not implement Remeasurable.
        val remeasurable = parentFragment as? Remeasurable
        remeasurable?.remeasure()
    }

    /**
     * Preferences are read on each call, so a changed source or unit applies at the next render. A
     * missing height for the source becomes 0.0 before unit conversion.
     */
    private val heightTransformer: (WaveEntry) -> Float = { curr ->
        val dataSource = PreferencesUtils.source
        WeatherConverter.heightRawValue(
            PreferencesUtils.heightType,
            curr.hour.waveHeight?.getValueBySource(dataSource)?.second ?: 0.0
        ).toFloat()
    }
    /**
     * Same conversion as heightTransformer, applied to the swell height.
     */
    private val swellTransformer: (WaveEntry) -> Float = { curr ->
        val dataSource = PreferencesUtils.source
        WeatherConverter.heightRawValue(
            PreferencesUtils.heightType,
            curr.hour.swellHeight?.getValueBySource(dataSource)?.second ?: 0.0
        ).toFloat()
    }
}
