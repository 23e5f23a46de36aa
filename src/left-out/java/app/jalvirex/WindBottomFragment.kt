/*
 * Shows a wind table next to a strip of day chips covering a week on either side of today, and
 * keeps the two in step both ways. Wind data arrives as a stream from the shared
 * WindWaveViewModel. A shimmer stays visible while the data is null, and the parent is notified
 * after every emission. Watching a rewarded ad unlocks the adapter until the next onPause, which
 * locks it again. The ad is requested on every onResume and held in rewardedAd.
 * attachFullScreenCallback must run once an ad is set, so that dismissal clears the ad.
 */
package app.jalvirex

import actions.FragmentDialogAction

import adapter.DayAdapter

import analytics.AnalyticsEvent

import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import base.AuthViewModel
import base.BaseFragment

import callbacks.FragmentAction
import callbacks.FragmentDialogFactory

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.resolveText
import com.quavivik.solromex.R
import com.quavivik.solromex.features.details.DefaultTimeZoneHolder
import com.quavivik.solromex.features.details.DetailsCallback
import com.quavivik.solromex.features.details.DetailsDispatchFunction
import com.telriro.premiumhelper.h_2

import common.listDayStarts

import app.binding.BaseWindTableBinding

import app.dialog.ActionBottomSheetDialog

import app.di.AppModuleLambda
import app.di.DispatchLambda

import java.util.Calendar
import java.util.TimeZone

import kotlinx.coroutines.launch

import app.model.AppScreen

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.core.qualifier.named

import premium.PremiumStatus

import time.CalendarUtils

import app.viewmodel.DetailsViewModel
import app.viewmodel.WindWaveViewModel

import widget.WindTableView

class WindBottomFragment : BaseFragment<BaseWindTableBinding>(R.layout.base_wind_table) {

    /**
     * Both view models are scoped to the hosting activity, so their state outlives this fragment's
     * view.
     */
    private val windViewModel by sharedViewModel<WindWaveViewModel>()
    private val detailsViewModel by sharedViewModel<DetailsViewModel>()
    private val settingsPreferences: SharedPreferences by inject(named("settingsPrefs"))
    private val adapter: DayAdapter by lazy { createAdapter() }
    private val premiumDialog: ActionBottomSheetDialog by lazy(FragmentDialogFactory(this, 2))

    /**
     * Null until an ad is stored through setRewardedAd. RewardAdCallback sets it back to null
     * after dismissal, so showRewardAd only logs until the next load.
     */
    private var rewardedAd: RewardedAd? = null
    /**
     * True from the reward callback until the next onPause. While it is true,
     * showPremiumDialogIfNotRewarded does nothing.
     */
    private var rewardEarned = false

    /**
     * BaseFragment gets windViewModel as its main model and detailsViewModel as an extra one
     * through getViewModels.
     */
    override fun createViewModel(): AuthViewModel {
        return windViewModel
    }

    override fun getViewModels(): ArrayList<AuthViewModel> {
        return arrayListOf(detailsViewModel)
    }

    override fun onViewCreated() {
        val eventName = AnalyticsEvent.PAGE_VIEW
        val screenName = AppScreen.HOME

        subscribeForWindData()
        subscribeForErrors()
        setupListeners()

        binding.recyclerView.adapter = adapter
        // The strip runs from seven days before now to seven days after, in the details time zone.
        // Each day start becomes its DAY_OF_YEAR, so near New Year the values jump from 365 back
        // to 1 instead of increasing.
        val calendar = Calendar.getInstance()
        calendar.timeZone = TimeZone.getTimeZone(DefaultTimeZoneHolder.getZoneId())
        val start = CalendarUtils.shiftDays(calendar, -7)
        val end = CalendarUtils.shiftDays(calendar, 7)
        val daysStarts = listDayStarts(calendar, start, end)
            .map { Calendar.getInstance(calendar.timeZone).apply { timeInMillis = it }.get(Calendar.DAY_OF_YEAR) }
        // Today is selected only after the list is submitted, so the adapter already holds the day
        // it must mark.
        adapter.submitList(daysStarts) { selectCalendarDay(calendar) }
        adapter.setOnLockedDayClickListener(FragmentAction(this, 4))
        adapter.setOnDayClickListener(WindAction(this, 0))
    }

    /**
     * A picked day scrolls the table, and scrolling the table moves the selected chip.
     */
    private fun setupListeners() {
        binding.windTable.setOnDaySelectedListener { dayOfYear -> seekToDay(dayOfYear) }
        binding.windTable.setOnTodayClickListener { seekToToday() }
        binding.windTable.setOnDayChangeListener(object : WindTableView.DayChangeListener {
            override fun onDayChanged(day: Int) {
                adapter.selectDay(day)
            }
        })
    }

    private fun createAdapter(): DayAdapter {
        return DayAdapter(settingsPreferences)
    }

    private fun subscribeForWindData() {
        val shimmer = binding.shimmerLayout
        shimmer.startShimmer()

        // Runs in the view lifecycle scope, so collection ends together with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            windViewModel.windData().collect { hours ->
                val source = PreferencesUtils.getSource()
                // A null emission still resets the table with an empty list and keeps the shimmer
                // showing.
                val data = hours ?: emptyList()
                binding.windTable.setSource(source)
                binding.windTable.setData(data, AppModuleLambda(2), DispatchLambda(3))
                if (hours != null) {
                    // The adapter's time zone is refreshed only when real data arrives.
                    adapter.setTimeZoneId(DefaultTimeZoneHolder.getZoneId())
                    binding.shimmerLayout.hideShimmer()
                } else {
                    binding.shimmerLayout.showShimmer()
                }
                (parentFragment as? DetailsCallback)?.onCompleted()
            }
        }
    }

    private fun subscribeForErrors() {
        // Runs in the fragment's scope but collects only while the fragment is at least STARTED,
        // so no toast appears while it is stopped.
        lifecycleScope.launch {
            windViewModel.errors()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { error ->
                    error?.let {
                        // Null errors are skipped. Each non-null error gives one short toast, then
                        // clearError is called and the shimmer is hidden.
                        Toast.makeText(
                            activity,
                            it.resolveText(requireContext()),
                            Toast.LENGTH_SHORT
                        ).show()
                        windViewModel.clearError()
                        binding.shimmerLayout.hideShimmer()
                    }
                }
        }
    }

    override fun onPause() {
        super.onPause()
        // Content unlocked by a reward is locked again once the fragment is left
        if (rewardEarned) {
            // Today is taken in the details time zone, so it matches the chip values built in
            // onViewCreated.
            val calendar = Calendar.getInstance()
            calendar.timeZone = TimeZone.getTimeZone(DefaultTimeZoneHolder.getZoneId())
            val currentDay = calendar.get(Calendar.DAY_OF_YEAR)
            windViewModel.windData().value?.let {
                binding.windTable.clear()
                binding.windTable.setData(it, AppModuleLambda(2), DispatchLambda(3))
            }
            adapter.setLocked(true)
            adapter.notifyDataSetChanged()
            adapter.selectDay(currentDay)
        }
        // Reset even when no reward was earned, so every visit needs its own reward.
        rewardEarned = false
    }

    /**
     * Runs from the ad's reward callback. The table is cleared and the adapter unlocked first,
     * then the current data is set again in a coroutine while the shimmer covers the gap.
     */
    private fun onUserEarnedReward(it: RewardItem) {
        rewardEarned = true
        binding.windTable.clear()
        adapter.setLocked(false)
        adapter.notifyDataSetChanged()
        binding.shimmerLayout.showShimmer()
        lifecycleScope.launch {
            // If no data has arrived yet, the table stays empty, but the shimmer is still hidden.
            windViewModel.windData().value?.let {
                binding.windTable.setData(it, AppModuleLambda(2), DispatchLambda(3))
            }
            binding.shimmerLayout.hideShimmer()
        }
    }

    override fun onResume() {
        super.onResume()
        // A fresh ad is requested on every resume, and the premium dialog's two listeners are set
        // again here.
        val adRequest = AdRequest.Builder().build()

        RewardedAd.load(
            requireContext(),
            getString(R.string.rewarded_ad_uinit_id),
            adRequest,
            RewardLoadCallback(this)
        )

        premiumDialog.setOnPrimaryActionListener(DetailsDispatchFunction(this, 2))
        premiumDialog.setOnSecondaryActionListener(FragmentDialogAction(this, 2))
    }

    /**
     * Skips when the dialog is already open or the user is premium.
     */
    fun showPremiumDialog() {
        if (!premiumDialog.isShowing && !PremiumStatus.isPremium(h_2.D)) {
            premiumDialog.show()
        }
    }

    /**
     * Unlike showPremiumDialog, this does not check isShowing, but it stays silent while a reward
     * is active.
     */
    fun showPremiumDialogIfNotRewarded() {
        if (!PremiumStatus.isPremium(h_2.D) && !rewardEarned) {
            premiumDialog.show()
        }
    }

    fun showRewardAd() {
        // With no ad loaded, only the log runs. With an ad loaded but no activity, nothing happens
        // and nothing is logged.
        rewardedAd?.apply {
            activity?.let { show(it) { reward -> onUserEarnedReward(reward) } }
        } ?: run {
            Log.d("Reward Success", "The rewarded ad wasn't ready yet.")
        }
    }

    private fun selectCalendarDay(calendar: Calendar) {
        adapter.selectDay(calendar.get(Calendar.DAY_OF_YEAR))
    }

    private fun seekToDay(dayOfYear: Int) {
        // Keeps the current time of day and year in the device default zone and only replaces the
        // day of year. For example, 32 at 14:00 lands on Feb 1 at 14:00.
        val seekToCalendar = Calendar.getInstance()
        seekToCalendar.set(Calendar.DAY_OF_YEAR, dayOfYear)
        val seekToTimestamp = seekToCalendar.timeInMillis
        binding.windTable.scrollToTime(seekToTimestamp, false)
    }

    private fun seekToToday() {
        // The time zone set here does not change timeInMillis, so this scrolls to the current
        // instant.
        val calendar = Calendar.getInstance()
        calendar.timeZone = TimeZone.getTimeZone(DefaultTimeZoneHolder.getZoneId())
        val seekToTimestamp = calendar.timeInMillis
        binding.windTable.scrollToTime(seekToTimestamp, true)
    }

    fun setRewardedAd(ad: RewardedAd?) {
        rewardedAd = ad
    }

    fun attachFullScreenCallback() {
        // Does nothing while rewardedAd is null, in which case dismissal will never clear it.
        rewardedAd?.fullScreenContentCallback = RewardAdCallback(this)
    }

}
