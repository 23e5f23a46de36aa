/*
 * Shows tide extremes and astronomy data for one day of the year, picked from a horizontal day
 * list whose later days stay locked unless the user is premium or has just watched a rewarded ad.
 * Three view model flows (tides, astronomy and the selected day) are combined, and each emission
 * switches between loading, error and content views, then redraws the details for that day.
 * Picking a day writes it back into the view model, which sends it through the same combined flow.
 * Earning a reward unlocks the list and reloads tides, and the next onPause locks it again and
 * returns to today.
 */
package app.ads

import adapter.DayAdapter
import android.content.SharedPreferences
import androidx.core.view.isVisible
import base.BaseFragment
import base.BaseViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.model.results.astronomy.AstronomyPoint
import com.quavivik.domain.model.results.tide.ExtremePoint
import com.quavivik.solromex.R
import com.quavivik.solromex.features.details.DefaultTimeZoneHolder
import com.quavivik.solromex.features.details.DetailsCallback
import com.telriro.premiumhelper.h_2
import app.binding.TideBaseBinding
import dates.CalendarUtils
import daylist.listDayStarts
import app.dialog.ActionBottomSheetDialog
import premium.PremiumStatus
import scope.fragmentScope
import viewmodel.SecondaryViewModel
import app.viewmodel.TideViewModel
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.core.qualifier.named

class TideBottomFragment : BaseFragment<TideBaseBinding>(R.layout.fragment_tide_summary) {

    private val tideViewModel by sharedViewModel<TideViewModel>()
    private val settingsViewModel by sharedViewModel<SecondaryViewModel>()
    private val settingsPrefs: SharedPreferences by inject(named("settingsPrefs"))
    private val dayAdapter by lazy { createDayAdapter() }
    /**
     * Built lazily, but its button actions are set again on every onResume, so the positive action
     * always uses the datum read at the latest resume.
     */
    private val premiumDialog by lazy { createPremiumDialog() }

    private var rewardedAd: RewardedAd? = null
    /**
     * True from the moment a reward is earned until the next onPause; while true the premium
     * dialog is not shown.
     */
    private var rewardShown = false

    override val baseViewModel get() = tideViewModel
    override val viewModels get() = arrayListOf<BaseViewModel>(settingsViewModel)

    override fun setupViews() {
        subscribeForDataChanges()

        binding.tideList.adapter = dayAdapter

        // текущий день с учётом таймзоны
        val nowCal = Calendar.getInstance().apply { timeZone = TimeZone.getTimeZone(DefaultTimeZoneHolder.zoneId) }

        // номера дней года: от 30 дней назад до 60 дней вперёд
        val days = listDayStarts(nowCal, CalendarUtils.addDays(nowCal, -30), CalendarUtils.addDays(nowCal, 60))
            .map { dayStart -> Calendar.getInstance(nowCal.timeZone).apply { timeInMillis = dayStart }.get(Calendar.DAY_OF_YEAR) }
        // Days run from 30 days back to 60 ahead as day-of-year numbers, so near New Year they
        // wrap: on 10 January the list starts around 345 and then continues from 1. Selecting
        // today happens in the submit callback so the list is already applied when select runs.
        dayAdapter.submitList(days) { selectDay(nowCal) }

        dayAdapter.setOnDayChange { day -> setSelectedDay(day) }
        dayAdapter.setOnLockedClick { showPremiumDialogIfNeeded() }
    }

    override fun onPause() {
        super.onPause()
        if (rewardShown) {
            // возвращаемся к текущему дню и снова блокируем дни
            val today = Calendar.getInstance(TimeZone.getTimeZone(DefaultTimeZoneHolder.zoneId)).get(Calendar.DAY_OF_YEAR)
            // Redraws today's data before the adapter is re-locked, refreshed and moved back to
            // today, so a later resume starts in the locked state.
            updateDay(today)
            dayAdapter.isLocked = true
            dayAdapter.setup()
            dayAdapter.notifyDataSetChanged()
            dayAdapter.select(today)
        }
        rewardShown = false
    }

    override fun onResume() {
        super.onResume()
        val adRequest = AdRequest.Builder().build()

        // A new ad is requested on every resume, and the listener gets this fragment.
        RewardedAd.load(
            requireContext(),
            getString(R.string.test_rewarded_ad_unit_id),
            adRequest,
            RewardedAdLoadListener(this)
        )

        // datum из prefs
        val datum = PreferencesUtils.getDatum()
        premiumDialog.setNegativeAction { premiumDialog.dismiss() }
        premiumDialog.setPositiveAction { showRewardAd(datum) }
    }

    private fun subscribeForDataChanges() {
        binding.shimmerLayout.startShimmer()

        // combine emits only after all three flows have produced a value, then again on every
        // change to any of them.
        fragmentScope().launch {
            launch {
                combine(
                    tideViewModel.extremeFlow,
                    tideViewModel.astronomyFlow,
                    tideViewModel.dayOfYear
                ) { t, e, day -> Triple(t, e, day) }
                    .collect { (tides, astronomy, day) ->
                        val isEmpty = tides != null && astronomy != null && tides.isEmpty() && astronomy.isEmpty()

                        // Null tides or astronomy means loading. Both present and both empty means
                        // error. In every other case, including one list empty and the other not,
                        // content is shown and the parent is told it is done.
                        if (tides != null && astronomy != null) {
                            if (isEmpty) {
                                binding.shimmerLayout.stopShimmer()
                                binding.containerTide.isVisible = false
                                binding.containerError.isVisible = true
                            } else {
                                dayAdapter.setZoneId(zoneId = DefaultTimeZoneHolder.zoneId)
                                binding.containerTide.isVisible = true
                                binding.containerError.isVisible = false
                                (parentFragment as? DetailsCallback)?.onCompleted()
                                binding.shimmerLayout.stopShimmer()
                            }
                        } else {
                            binding.shimmerLayout.showShimmer()
                            binding.containerTide.isVisible = true
                            binding.containerError.isVisible = false
                        }
                        // Runs for every emission, including the loading state, where it binds an
                        // empty tide list and null astronomy.
                        updateDay(day)
                    }
            }
        }
    }

    private fun updateDay(day: Int) {
        val units = PreferencesUtils.getUnits()
        // Reads the flows' current values rather than the combined tuple. A day missing from the
        // map gives an empty list and null astronomy.
        val tides: List<ExtremePoint> = tideViewModel.extremeFlow.value?.get(day) ?: emptyList()
        val astronomy: AstronomyPoint? = tideViewModel.astronomyFlow.value?.get(day)?.first()
        binding.tideDetails.bind(tides, astronomy, units)
        binding.astronomyData.setPoint(astronomy)
    }

    private fun createDayAdapter() = DayAdapter(settingsPrefs).apply {
        setup()
    }

    fun selectDay(calendar: Calendar) {
        dayAdapter.select(calendar.get(Calendar.DAY_OF_YEAR))
    }

    /**
     * Does nothing if no ad is stored or the fragment has no activity. The reward callback unlocks
     * days with the given datum.
     */
    fun showRewardAd(datum: String) {
        if (rewardedAd != null) {
            activity?.let { activity ->
                rewardedAd?.show(activity) {
                    onRewardEarned(datum)
                }
            }
        }
    }

    fun setSelectedDay(day: Int) {
        // Pushes the day into the view model, and the combined flow then calls updateDay for it.
        tideViewModel.dayOfYear.value = day
    }

    private fun createPremiumDialog() =
        ActionBottomSheetDialog(
            layoutInflater,
            R.layout.dialog_get_premium
        )

    fun showPremiumDialogIfNeeded() {
        // The dialog is skipped for premium users and after a reward in the current resume period.
        if (!PremiumStatus.isPremium(h_2.D) && !rewardShown) {
            premiumDialog.show()
        }
    }

    fun onRewardEarned(datum: String) {
        rewardShown = true
        dayAdapter.isLocked = false
        dayAdapter.notifyDataSetChanged()
        // The shimmer started here is stopped by the collector once new non-null data arrives.
        binding.shimmerLayout.startShimmer()
        tideViewModel.loadTides(
            stationId = settingsViewModel.stationId,
            longitude = settingsViewModel.longitude,
            latitude = settingsViewModel.latitude,
            datum = datum
        )
    }

    fun setRewardedAd(rewardedAd: RewardedAd?) {
        this.rewardedAd = rewardedAd
    }

    fun setFullScreenCallback() {
        // On dismissal the stored ad is dropped, so showRewardAd does nothing until another ad is
        // set.
        rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                setRewardedAd(rewardedAd = null)
            }

            override fun onAdShowedFullScreenContent() {
            }
        }
    }
}
