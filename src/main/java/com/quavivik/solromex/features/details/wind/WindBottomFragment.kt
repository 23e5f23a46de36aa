/*
 * Fills a wind table with hourly data from the shared WindWaveViewModel and pairs it with a day
 * selector, keeping the two in sync in both directions. A shimmer placeholder shows while the data
 * is null and hides once a list arrives or an error is shown. Non-premium users get a reward sheet
 * when they overscroll the table or tap a premium day. Watching a rewarded ad lifts the selector
 * restriction and reloads the table with a fresh fetch. The next onPause puts back the restricted
 * cached data, and each onResume loads a new ad.
 */
package com.quavivik.solromex.features.details.wind

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import briridex.nextstack.com.briridex.R
import briridex.nextstack.com.briridex.databinding.FragmentWindBottomBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.quavivik.core.base.BaseHeavyFragment
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.PageView
import com.quavivik.core.model.WeatherSource
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.WeatherConverter
import com.quavivik.core.utils.getMessage
import com.quavivik.domain.model.results.wind.Hour
import com.quavivik.solromex.features.details.DetailsFragmentDirections
import com.quavivik.solromex.features.details.DetailsTimezoneProvider
import com.quavivik.solromex.features.details.Remeasurable
import com.quavivik.solromex.features.details.adapter.DaySelectorAdapter
import com.quavivik.solromex.features.details.reward.RewardBottomDialog
import com.quavivik.solromex.features.details.table.adapter.TableAdapter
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

class WindBottomFragment :
    BaseHeavyFragment<FragmentWindBottomBinding>(R.layout.fragment_wind_bottom) {
    private val mViewModel: WindWaveViewModel by sharedViewModel()
    private val mDetailsViewModel: DetailsViewModel by sharedViewModel()
    private val sharedPreferences: SharedPreferences by inject(named("settingsPrefs"))
    /**
     * Lazy so one adapter instance keeps its list, restriction flag and selection across the
     * subscriptions that share it.
     */
    private val daySelectorAdapter by lazy { DaySelectorAdapter(sharedPreferences) }

    /**
     * Lazy because requireContext() only works once the fragment is attached; the sheet is built
     * on first use.
     */
    private val rewardSheetDialog: RewardBottomDialog by lazy {
        RewardBottomDialog(
            requireContext(), R.style.CustomBottomSheetDialogTheme
        )
    }

    /**
     * Set when a load succeeds and cleared on load failure or after the ad is dismissed; while it
     * is null, showReward only logs.
     */
    private var mRewardedAd: RewardedAd? = null
    /**
     * True from an earned reward until the next onPause; it stops showRewardBottom from reopening
     * the sheet and tells resetReward to restore the restricted state.
     */
    private var isReward = false

    override fun onFragmentIsVisible(savedInstanceState: Bundle?) {
        Analytics.sendEvent(AnalyticsEvent.PAGE_VIEW, PageView.WIND)

        subscribeForWindData()
        subscribeForErrors()
        subscribeForTableUpdates()
        initDateAdapter()
    }

    /**
     * A fresh ad is requested on every resume because a dismissed ad is dropped and cannot be
     * shown again.
     */
    override fun onResume() {
        super.onResume()
        initReward()
    }

    override val currentViewModel: BaseViewModel get() = mViewModel
    override val remainingViewModels: MutableList<BaseViewModel> get() =
        mutableListOf(mDetailsViewModel)

    /**
     * Unlocked content lasts only while the screen stays in the foreground.
     */
    override fun onPause() {
        super.onPause()
        resetReward()
    }

    private fun subscribeForTableUpdates() {
        // After each table list update, the table scrolls to the current moment in the details
        // timezone.
        mBinding.tableWind.onCurrentListUpdated = {
            val calendar = Calendar.getInstance()
            calendar.timeZone = TimeZone.getTimeZone(DetailsTimezoneProvider.timezone)
            mBinding.tableWind.scrollToDay(calendar.timeInMillis, true)
        }

        mBinding.tableWind.onOverscroll = {
            if (!rewardSheetDialog.isShowing() && !PremiumUtil.isAppInPremiumState(
                    sharedPreferences
                )
            ) {
                rewardSheetDialog.show()
            }
        }

        // Table-to-selector direction of the sync; onItemClick in initDateAdapter drives the
        // selector-to-table direction.
        mBinding.tableWind.setOnScrollListener(object : TableAdapter.OnDayScrollListener {
            override fun onDayScrolled(day: Int) {
                daySelectorAdapter.selectDate(day)
            }
        })
    }

    private fun subscribeForWindData() {
        mBinding.containerShimmer.startShimmer()

        // The view lifecycle scope stops collection when the view is destroyed, so mBinding is not
        // touched afterwards.
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.windFooterResult.collect { data ->
                val windTypeToUse: WeatherSource = PreferencesUtils.source

                // A null value clears the table with an empty list but keeps the shimmer visible
                // until a non-null list arrives.
                val items = data ?: emptyList()
                mBinding.tableWind.setDataSource(windTypeToUse)
                mBinding.tableWind.setData(items, speedTransformer, gustTransformer)

                if (data != null) {
                    daySelectorAdapter.setTimezone(DetailsTimezoneProvider.timezone)
                    mBinding.containerShimmer.hideShimmer()
                } else {
                    mBinding.containerShimmer.showShimmer(true)
                }
                // The table height changes with its content, so a Remeasurable parent is asked to
                // lay out again.
                remeasureParent()
            }
        }
    }

    private fun subscribeForErrors() {
        lifecycleScope.launch {
            // flowWithLifecycle only collects while the fragment is at least STARTED, so toasts
            // are not raised in the background.
            mViewModel.error.flowWithLifecycle(lifecycle).collect {
                it?.let {
                    Toast.makeText(
                        activity, it.getMessage(requireContext()), Toast.LENGTH_SHORT
                    ).show()
                    // The shimmer is hidden after each shown error so the placeholder does not
                    // stay on after a failed load.
                    mViewModel.changeError()
                    mBinding.containerShimmer.hideShimmer()
                }
            }
        }
    }

    private fun initDateAdapter() {
        mBinding.listDates.adapter = daySelectorAdapter

        val calendar = Calendar.getInstance()
        calendar.timeZone = TimeZone.getTimeZone(DetailsTimezoneProvider.timezone)

        // Collects each day between previousSameWeekdayMillis and nextSameWeekdayMillis as a
        // DAY_OF_YEAR value in the details timezone. Across New Year the list runs, for example,
        // 364, 365, 1, 2, because Calendar restarts day-of-year at 1.
        val calendarsRange: MutableList<Int> = calendar.getDaysInRange(
            calendar.previousSameWeekdayMillis(), calendar.nextSameWeekdayMillis()
        ).map {
            val tempCalendar = Calendar.getInstance(calendar.timeZone)
            tempCalendar.timeInMillis = it
            tempCalendar.get(Calendar.DAY_OF_YEAR)
        }.toMutableList()

        // Selecting today inside the commit callback waits until the list has actually been
        // applied to the adapter.
        daySelectorAdapter.submitList(calendarsRange) {
            daySelectorAdapter.selectDate(calendar.get(Calendar.DAY_OF_YEAR))
        }

        daySelectorAdapter.onPremiumItemClicked = {
            showRewardBottom()
        }

        // The selector stores only the day-of-year with no year, so setNearestDayOfYear turns it
        // back into a timestamp before the table scrolls.
        daySelectorAdapter.onItemClick = { dayOfYear ->
            val calendar = Calendar.getInstance()
            calendar.setNearestDayOfYear(dayOfYear)
            mBinding.tableWind.scrollToDay(calendar.timeInMillis, false)
        }
    }

    private fun initReward() {
        val adRequest = AdRequest.Builder().build()
        // On success the ad is stored and given its full-screen callback; on failure the field is
        // nulled so showReward skips it.
        RewardedAd.load(requireContext(),
            getString(R.string.ph_rewarded_ad_id),
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mRewardedAd = null
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    mRewardedAd = rewardedAd
                    subscribeForFullScreenContent()
                }
            })

        // The sheet listeners are re-registered on every resume together with the ad load.
        initRewardBottomSheet()
    }

    private fun initRewardBottomSheet() {
        rewardSheetDialog.setOnSubscribeClickListener {
            findNavController().navigate(DetailsFragmentDirections.navToPremiumFragment())
        }
        rewardSheetDialog.setOnWatchAdClickListener {
            showReward()
        }
    }

    private fun showRewardBottom() {
        // Unlike the overscroll handler, this path also skips the sheet once a reward has been
        // earned in this session.
        if (!PremiumUtil.isAppInPremiumState(sharedPreferences) && !isReward) {
            rewardSheetDialog.show()
        }
    }

    private fun subscribeForFullScreenContent() {
        // Dismissal drops the ad, so each loaded ad is shown at most once.
        mRewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                mRewardedAd = null
            }

            override fun onAdShowedFullScreenContent() {
            }
        }
    }

    private fun showReward() {
        val activity = activity
        if (mRewardedAd != null) {
            if (activity != null) {
                // The lambda runs only when the user earns the reward. It unrestricts the
                // selector, clears the table behind a shimmer and loads data fetched with the flag
                // set to true.
                mRewardedAd?.show(activity) {
                    isReward = true
                    mBinding.tableWind.clear()

                    daySelectorAdapter.isRestricted = false
                    daySelectorAdapter.notifyDataSetChanged()

                    mBinding.containerShimmer.showShimmer(true)
                    // The fragment's lifecycleScope is used here, so the fetch is tied to the
                    // fragment rather than its view.
                    lifecycleScope.launch {
                        val result = mViewModel.getWindDataSync(
                            mDetailsViewModel.latitude, mDetailsViewModel.longitude, true
                        )
                        mBinding.tableWind.setData(result, speedTransformer, gustTransformer)
                        mBinding.containerShimmer.hideShimmer()
                    }
                }
            }
        } else {
            Log.d("Reward Success", "The rewarded ad wasn't ready yet.")
        }
    }

    /**
     * After a reward, restores the cached windFooterResult value, restricts the selector again and
     * reselects today in the details timezone; the flag is cleared on every pause either way.
     */
    private fun resetReward() {
        if (isReward) {
            val selectionCalendar = Calendar.getInstance()
            selectionCalendar.timeZone = TimeZone.getTimeZone(DetailsTimezoneProvider.timezone)
            val currentDayOfYear = selectionCalendar.get(Calendar.DAY_OF_YEAR)

            val result = mViewModel.windFooterResult.value

            // Without cached data the table keeps whatever the reward fetch loaded.
            if (result != null) {
                mBinding.tableWind.clear()
                mBinding.tableWind.setData(result, speedTransformer, gustTransformer)
            }

            daySelectorAdapter.isRestricted = true
            daySelectorAdapter.notifyDataSetChanged()

            daySelectorAdapter.selectDate(currentDayOfYear)
        }

        isReward = false
    }

    private fun remeasureParent() {
        (parentFragment as? Remeasurable)?.remeasure()
    }

    /**
     * Reads the source and speed unit on every call, so a preference change applies at the next
     * setData. A missing windSpeed or source value becomes 0F before conversion.
     */
    private val speedTransformer: (Hour) -> Float = { currentHour ->
        val windType = PreferencesUtils.source
        val speedValue = currentHour.windSpeed?.getValueBySource(windType)?.second?.toFloat() ?: 0F

        WeatherConverter.speedRawValue(PreferencesUtils.speedType, speedValue.toDouble()).toFloat()
    }

    /**
     * Same conversion as speedTransformer but reads the gust value of the hour.
     */
    private val gustTransformer: (Hour) -> Float = { currentHour ->
        val windType = PreferencesUtils.source
        val speedValue = currentHour.gust?.getValueBySource(windType)?.second?.toFloat() ?: 0F

        WeatherConverter.speedRawValue(PreferencesUtils.speedType, speedValue.toDouble()).toFloat()
    }
}
