/*
 * Shows tide extremes and astronomy data for one day, picked from a horizontal day list inside a
 * parent details screen. The extreme points, astronomy points and selected date from the shared
 * TideViewModel are combined. Each emission switches between the shimmer, error and content views
 * and redraws that day's details. Tapping a day writes selectedDate, which flows back through the
 * same combine. Tapping a restricted day opens a reward sheet, and watching a rewarded ad unlocks
 * every day and reloads the tide data until the next pause, when onPause restores the restriction.
 */
package com.quavivik.solromex.features.details.tide

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import briridex.nextstack.com.briridex.R
import briridex.nextstack.com.briridex.databinding.FragmentTideFooterBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.quavivik.core.base.BaseHeavyFragment
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.solromex.features.details.DetailsFragmentDirections
import com.quavivik.solromex.features.details.DetailsTimezoneProvider
import com.quavivik.solromex.features.details.Remeasurable
import com.quavivik.solromex.features.details.adapter.DaySelectorAdapter
import com.quavivik.solromex.features.details.reward.RewardBottomDialog
import com.quavivik.solromex.util.PremiumUtil
import com.quavivik.solromex.util.getDaysInRange
import com.quavivik.solromex.util.weekDayMillisByGap
import com.quavivik.solromex.viewModels.DetailsViewModel
import com.quavivik.solromex.viewModels.TideViewModel
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.qualifier.named

class TideBottomFragment :
    BaseHeavyFragment<FragmentTideFooterBinding>(R.layout.fragment_tide_footer) {

    private val mViewModel: TideViewModel by sharedViewModel()
    override val currentViewModel: TideViewModel
        get() = mViewModel
    /**
     * Builds a new list on each read, holding only the details view model besides
     * currentViewModel.
     */
    override val remainingViewModels: MutableList<BaseViewModel>
        get() = mutableListOf(mDetailsViewModel)

    private val mDetailsViewModel: DetailsViewModel by sharedViewModel()
    /**
     * The name qualifier makes Koin inject the settings preferences, which both the adapter and
     * the premium check read.
     */
    private val sharedPreferences: SharedPreferences by inject(named("settingsPrefs"))

    override fun onFragmentIsVisible(savedInstanceState: Bundle?) {
        subscribeForDataChanges()
        initDateAdapter()
    }

    /**
     * Lazy, so one adapter keeps its restriction state across emissions; 5 is also the value
     * resetReward restores.
     */
    private val daySelectorAdapter by lazy {
        DaySelectorAdapter(sharedPreferences).apply {
            notRestrictedDays = 5
        }
    }

    private fun subscribeForDataChanges() {
        mBinding.containerShimmer.startShimmer()

        // combine emits only after all three flows have produced a value, then again whenever any
        // of them changes.
        lifecycleScope.launch {
            launch {
                combine(
                    mViewModel.extremePoints,
                    mViewModel.astronomyPoints,
                    mViewModel.selectedDate
                ) { extremesPoints, astronomyPoints, selectedDate ->
                    Triple(extremesPoints, astronomyPoints, selectedDate)
                }.collect { (extremesPoints, astronomyPoints, selectedDate) ->
                    val noDataForSelectedDate =
                        extremesPoints?.isEmpty() == true && astronomyPoints?.isEmpty() == true

                    // A null collection means loading, so the container stays visible beneath the
                    // shimmer placeholder.
                    if (extremesPoints == null || astronomyPoints == null) {
                        mBinding.containerShimmer.showShimmer(true)
                        mBinding.containerTide.visibility = View.VISIBLE
                        mBinding.containerError.visibility = View.GONE
                    } else if (noDataForSelectedDate) {
                        mBinding.containerShimmer.hideShimmer()
                        mBinding.containerTide.visibility = View.GONE
                        mBinding.containerError.visibility = View.VISIBLE
                    } else {
                        // On content, the adapter gets the provider's timezone and the parent is
                        // asked to remeasure for the newly visible views.
                        daySelectorAdapter.setTimezone(DetailsTimezoneProvider.timezone)
                        mBinding.containerTide.visibility = View.VISIBLE
                        mBinding.containerError.visibility = View.GONE
                        remeasureParent()
                        mBinding.containerShimmer.hideShimmer()
                    }

                    // Runs on every emission, loading and error included, so with missing data the
                    // views get an empty tide list and null astronomy.
                    onItemSelected(selectedDate)
                }
            }
        }
    }

    /**
     * Does nothing unless the parent fragment implements Remeasurable.
     */
    private fun remeasureParent() {
        (parentFragment as? Remeasurable)?.remeasure()
    }

    private fun initDateAdapter() {
        mBinding.listDates.adapter = daySelectorAdapter
        // The calendar uses the details timezone so that its day-of-year numbers match the keys of
        // the tide data.
        val calendar = Calendar.getInstance().apply {
            timeZone = TimeZone.getTimeZone(DetailsTimezoneProvider.timezone)
        }
        // Days of year from 30 days back to 60 days ahead
        val days = calendar.getDaysInRange(
            calendar.weekDayMillisByGap(-30),
            calendar.weekDayMillisByGap(60)
        ).map { timestamp ->
            Calendar.getInstance(calendar.timeZone).apply { timeInMillis = timestamp }.get(Calendar.DAY_OF_YEAR)
        }

        // Selecting today inside the submit callback waits until the list is applied, so today's
        // item exists.
        daySelectorAdapter.submitList(days) {
            daySelectorAdapter.selectDate(calendar.get(Calendar.DAY_OF_YEAR))
        }
        daySelectorAdapter.onPremiumItemClicked = {
            showRewardBottom()
        }
        // Writing selectedDate triggers the combine collector, which in turn calls onItemSelected.
        daySelectorAdapter.onItemClick = {
            mViewModel.selectedDate.value = it
        }
    }

    private fun onItemSelected(dayOfYear: Int) {
        val heightType = PreferencesUtils.heightType

        // A day with no entry yields an empty list, and only the first astronomy entry for the day
        // is used.
        val tideData = mViewModel.extremePoints.value?.get(dayOfYear) ?: listOf()
        val tideAstronomy = mViewModel.astronomyPoints.value?.get(dayOfYear)?.firstOrNull()

        mBinding.tideDetailsView.setTideDetails(tideData, tideAstronomy, heightType, true)
        mBinding.astronomyView.setAstronomyData(tideAstronomy)
    }

    /**
     * Cleared on load failure and on dismissal, so tapping watch while it is null does nothing.
     */
    private var mRewardedAd: RewardedAd? = null
    /**
     * True from an earned reward until the next pause, and it stops the reward sheet from showing.
     */
    private var isReward: Boolean = false

    private fun initReward() {
        val adRequest = AdRequest.Builder().build()
        // Loading is asynchronous while the sheet is wired at once, so a watch click before
        // onAdLoaded has no ad to show.
        RewardedAd.load(
            requireContext(),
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

        initRewardBottomSheet()
    }

    /**
     * Lazy, so each resume reattaches its listeners to the same dialog instance.
     */
    private val rewardSheetDialog by lazy {
        RewardBottomDialog(requireContext(), R.style.CustomBottomSheetDialogTheme)
    }

    private fun initRewardBottomSheet() {
        // The datum is read when the listeners are set at resume, not when the reward is earned.
        val tideDatum = PreferencesUtils.datum

        rewardSheetDialog.let { dialog ->
            dialog.setOnSubscribeClickListener {
                findNavController().navigate(DetailsFragmentDirections.navToPremiumFragment())
            }
            dialog.setOnWatchAdClickListener {
                activity?.let { activity ->
                    mRewardedAd?.let { ad ->
                        ad.show(activity) { rewardItem ->
                            isReward = true
                            // Unlocks every day, then shows the shimmer while tide data reloads
                            // for the details view model's station and coordinates.
                            daySelectorAdapter.isRestricted = false
                            daySelectorAdapter.notifyDataSetChanged()

                            mBinding.containerShimmer.startShimmer()
                            mViewModel.getTideData(
                                id = mDetailsViewModel.stationId,
                                lat = mDetailsViewModel.latitude,
                                lng = mDetailsViewModel.longitude,
                                datum = tideDatum,
                            )
                        }
                    }
                }
            }
        }
    }

    private fun showRewardBottom() {
        // Shows the sheet only when the app is neither premium nor already rewarded.
        if (!PremiumUtil.isAppInPremiumState(sharedPreferences) && !isReward) {
            rewardSheetDialog.show()
        }
    }

    private fun subscribeForFullScreenContent() {
        mRewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            // The dismissed ad is dropped, and a new one loads on the next resume.
            override fun onAdDismissedFullScreenContent() {
                mRewardedAd = null
            }

            override fun onAdShowedFullScreenContent() {
            }
        }
    }

    /**
     * Reverts an unlock by redrawing today, restoring the restriction and selecting today in the
     * list; mViewModel.selectedDate keeps its previous value.
     */
    private fun resetReward() {
        if (isReward) {
            val dayOfYear = Calendar.getInstance(TimeZone.getTimeZone(DetailsTimezoneProvider.timezone)).get(Calendar.DAY_OF_YEAR)
            onItemSelected(dayOfYear)
            daySelectorAdapter.isRestricted = true
            daySelectorAdapter.notRestrictedDays = 5
            daySelectorAdapter.notifyDataSetChanged()
            daySelectorAdapter.selectDate(dayOfYear)
        }
        isReward = false
    }

    override fun onResume() {
        super.onResume()

        // Every resume loads a fresh ad and rebinds the sheet's listeners.
        initReward()
    }

    override fun onPause() {
        super.onPause()

        resetReward()
    }
}
