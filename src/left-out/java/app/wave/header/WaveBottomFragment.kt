/*
 * Shows a wave table with a strip of day chips, filled from windViewModel.hourItems, and shows a
 * toast for each error that errorState emits. Users without premium get a progress dialog when
 * they scroll or pick a day. The dialog's negative action shows a rewarded ad, and its positive
 * action scrolls back to today. Earning the reward reloads the weather for the coordinates held by
 * historyViewModel and sets rewardEarned. onPause clears that flag and rebuilds the table from the
 * cached hour items. A fresh ad is loaded on every onResume.
 */
package app.wave.header

import adapter.DayAdapter
import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import base.BaseViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.resolveText
import com.quavivik.solromex.R
import com.quavivik.solromex.features.details.DefaultTimeZoneHolder
import com.quavivik.solromex.features.details.DetailsDispatchFunction
import com.telriro.premiumhelper.PremiumHelper
import common.listDayStarts
import app.binding.WaveTableBaseBinding
import datetime.addDays
import app.dialog.ActionBottomSheetDialog
import kotlinx.coroutines.launch
import app.wave.WaveEntry
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.core.qualifier.named
import premium.isPremium
import app.viewmodel.DetailsViewModel
import app.viewmodel.WindWaveViewModel
import java.util.Calendar
import java.util.TimeZone

class WaveBottomFragment : BaseFragment<WaveTableBaseBinding>(R.layout.wave_table_base) {

    /**
     * Both view models come from Koin's sharedViewModel, so they are scoped to the host activity
     * rather than to this fragment.
     */
    private val windViewModel: WindWaveViewModel by sharedViewModel()
    private val historyViewModel: DetailsViewModel by sharedViewModel()

    private val settingsPrefs: SharedPreferences by inject(named("settingsPrefs"))
    /**
     * Holds the ad from the last successful load in onResume. It becomes null when a load fails or
     * once the ad is dismissed, so each loaded ad is shown at most once.
     */
    private var rewardedAd: RewardedAd? = null

    /**
     * Set when the ad grants its reward and reset in every onPause. While it is true, scrolling
     * the table does not open the progress dialog.
     */
    private var rewardEarned: Boolean = false

    override fun getViewModel(): BaseViewModel = windViewModel

    override fun getViewModels(): ArrayList<BaseViewModel> {
        return arrayListOf(historyViewModel)
    }

    private val adapterLazy: DayAdapter by lazy {
        DayAdapter(settingsPrefs)
    }

    /**
     * Only called from onAdLoaded. Before a load succeeds rewardedAd is null, and the safe call
     * would attach nothing.
     */
    private fun attachFullScreenCallback() {
        rewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                rewardedAd = null
            }

            override fun onAdShowedFullScreenContent() {
            }
        }
    }

    private val progressDialog: ActionBottomSheetDialog by lazy {
        ActionBottomSheetDialog(requireContext())
    }

    /**
     * Selecting a day opens the dialog unless it is already showing. Scrolling opens it unless a
     * reward was earned. A day change only syncs the chip selection in the adapter.
     */
    private fun bindListeners() {
        binding?.let {
            with(it) {
                table.setOnDaySelected {
                    showProgressDialogIfHidden()
                }

                table.setOnDayScrolled {
                    showProgressDialog()
                }
                table.setDayChangeListener {
                    adapterLazy.setSelectedDay(it)
                }
            }
        }
    }

    /**
     * Passes the current instant in the details time zone with the flag set to true, whereas chip
     * taps go through scrollToDay with false.
     */
    private fun scrollToCurrentDay() {
        val calendar = Calendar.getInstance()
        calendar.timeZone = TimeZone.getTimeZone(DefaultTimeZoneHolder.getZoneId())
        binding.table.scrollToDay(calendar.timeInMillis, true)
    }


    /**
     * Keeps the current year and time of day and changes only the day of year, in the device's
     * default zone. For example, day 32 gives 1 February of this year.
     */
    private fun scrollToDay(dayOfAYear: Int) {
        Calendar.getInstance().apply {
            set(Calendar.DAY_OF_YEAR, dayOfAYear)
            binding.table.scrollToDay(timeInMillis, false)
        }
    }

    private fun showProgressDialog() {
        if (!PremiumHelper.isPremium() && !rewardEarned) {
            progressDialog.show()
        }
    }

    /**
     * Unlike showProgressDialog, this ignores rewardEarned but will not call show on a dialog that
     * is already visible.
     */
    private fun showProgressDialogIfHidden() {
        if (!progressDialog.isShowing && !PremiumHelper.isPremium()) {
            progressDialog.show()
        }
    }

    /**
     * Empties the table first and shows the shimmer until loadWeather returns.
     */
    private fun onRewardEarned(it: RewardItem) {
        rewardEarned = true
        binding.table.clearEntries()
        adapterLazy.setRewardUnlocked(false)
        adapterLazy.notifyDataSetChanged()

        binding.shimmer.show()
        lifecycleScope.launch {
            val hour = windViewModel.loadWeather(
                latitude = historyViewModel.latitude,
                longitude = historyViewModel.longitude
            )
            // Only the height column is passed here, while initView also supplies a wave-period
            // column.
            binding.table.setEntries(table = hour, wavePair = arrayOf(WaveActionHandler()))
            binding.shimmer.hide()
        }
    }

    private fun showReward() {
        if (rewardedAd != null) {
            activity?.let {
                rewardedAd?.show(it) { rewardItem -> onRewardEarned(rewardItem) }
            }
        } else {
            Log.d("Reward Success", "The rewarded ad wasn't ready yet.")
        }
    }

    override fun initView() {
        bindListeners()

        // Runs while the view lifecycle lasts, and every emission rebuilds the table.
        viewLifecycleOwner.lifecycleScope.launch {
            windViewModel.hourItems.collect { list ->
                binding.table.setUnitSettings(PreferencesUtils.getSource())
                // The second function reads wave period the same way, with 0f when a value is
                // missing.
                binding.table.setEntries(table = list.orEmpty(),
                    wavePair = arrayOf(
                        WaveActionHandler(),
                        { curr: WaveEntry ->
                            curr.hour.wavePeriod?.getValueBySource(PreferencesUtils.getSource())
                                ?.second?.toFloat() ?: 0f
                        }))

                if (list != null) {
                    adapterLazy.setTimeZone(timeZoneId = DefaultTimeZoneHolder.getZoneId())
                    // The table is visible only if the last entry's wave data is valid. An empty
                    // list or an invalid last entry shows the error container instead.
                    binding.containerTable.isVisible = list.lastOrNull()?.hour?.isWaveDataInvalid() == false
                    binding.containerError.isVisible = list.lastOrNull()?.hour?.isWaveDataInvalid() != false
                    binding.shimmer.hide()
                } else {
                    binding.containerTable.isVisible = true
                    binding.containerError.isGone = true
                    binding.shimmer.show()
                }

                (parentFragment as? DetailsDispatchFunction)?.onCompleted()
            }
        }

        lifecycleScope.launch {
            // Collected only while the fragment is at least STARTED. Each non-null error is shown
            // once, and then clearError is called.
            windViewModel.errorState.flowWithLifecycle(
                lifecycle, Lifecycle.State.STARTED
            ).collect {
                if (it != null) {
                    Toast.makeText(activity, it.resolveText(requireContext()), Toast.LENGTH_SHORT).show()
                    windViewModel.clearError()
                    binding.shimmer.hide()
                }
            }
        }

        binding.list.adapter = adapterLazy

        val today = Calendar.getInstance().apply {
            timeZone = TimeZone.getTimeZone(DefaultTimeZoneHolder.getZoneId())
        }

        // Collects the day starts from seven days before to seven days after today and maps each
        // to its day of year in the same zone. Across New Year the values wrap, for example 365
        // and then 1.
        val rangeDays = today
            .listDayStarts(
                from = today.addDays(-7),
                to = today.addDays(7)
            ).map {
                val calendar = Calendar.getInstance().apply {
                    timeZone = today.timeZone
                    timeInMillis = it
                }
                calendar.get(Calendar.DAY_OF_YEAR)
            }

        // The selection is set in the commit callback, so it is applied once the list is in place.
        adapterLazy.submitList(rangeDays) {
            adapterLazy.setSelectedDay(today.get(Calendar.DAY_OF_YEAR))
        }

        adapterLazy.setOnDaySelected { day -> scrollToDay(day) }
        // A long press on any chip tries to show the rewarded ad.
        adapterLazy.setOnDayLongClick { _, _, _ ->
            showReward()
        }
    }

    override fun onPause() {
        super.onPause()

        // Today's day of year in the details zone, used to reselect a chip after the reset.
        val selected = Calendar.getInstance().apply {
            timeZone = TimeZone.getTimeZone(
                DefaultTimeZoneHolder.getZoneId()
            )
        }[Calendar.DAY_OF_YEAR]

        // Leaving the screen locks the rewarded days again
        if (rewardEarned) {
            // Rebuilds the table from the cached items with only the height column, which drops
            // the data loaded after the reward.
            val hourItems = windViewModel.hourItems.value
            if (hourItems != null) {
                binding.table.clearEntries()
                binding.table.setEntries(table = hourItems,
                    wavePair = arrayOf(
                        WaveActionHandler()
                    ))
            }

            adapterLazy.setRewardUnlocked(true)
            adapterLazy.notifyDataSetChanged()
            adapterLazy.setSelectedDay(selected)
        }

        // Reset even when no reward was earned, so the flag never carries over to the next visit.
        rewardEarned = false
    }

    override fun onResume() {
        super.onResume()

        // Every resume requests a new ad, and the result replaces any previous rewardedAd.
        val adRequest = AdRequest.Builder().build()

        RewardedAd.load(requireContext(),
            getString(R.string.rewarded_ad_unit_id),
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    rewardedAd = null
                }

                override fun onAdLoaded(ad: RewardedAd) {
                    rewardedAd = ad
                    attachFullScreenCallback()
                }
            })

        // Both dialog actions are set again on every resume.
        progressDialog.setNegativeAction {
            showReward()
        }

        progressDialog.setPositiveAction {
            scrollToCurrentDay()
        }
    }
}
