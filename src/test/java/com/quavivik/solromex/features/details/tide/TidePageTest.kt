/*
 * Covers the tide tab of the default station's details: the extremes shown in its Compose view, a
 * reload after the tide datum changes, and a locked day in the day selector. The tides are read
 * from TideViewModel through DetailsPages.viewModel. extremePoints maps each day to its extremes,
 * and selectedDate is the key of the day on show. Heights are formatted with WeatherConverter and
 * the current height preference, then compared with the texts composeTexts reads from the
 * semantics tree. Every check polls through AppHost.waitFor, because the loads finish after the
 * activity is up.
 */
package com.quavivik.solromex.features.details.tide

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import briridex.nextstack.com.briridex.R
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.WeatherConverter
import com.quavivik.domain.model.results.tide.ExtremeType
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.features.details.DetailsPages
import com.quavivik.solromex.features.details.DetailsTabTypes
import com.quavivik.solromex.features.details.DetailsTimezoneProvider
import com.quavivik.solromex.features.details.adapter.DaySelectorAdapter
import com.quavivik.solromex.viewModels.TideViewModel
import java.util.Calendar
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TidePageTest {
    companion object {
        @JvmStatic @org.junit.BeforeClass fun pointAtBackend() {
            AppHost.startBackend()
        }
    }

    @org.junit.After fun leave() = DetailsPages.close()

    @Test fun tidePageShowsTheBackendsHighAndLowTidesOfTheSelectedDay() {
        val activity = DetailsPages.open(DetailsTabTypes.TIDE)
        fun detailsView(): View? = DetailsPages.page<TideBottomFragment>(activity)?.view?.findViewById(R.id.tide_details_view)
        val tides = { DetailsPages.viewModel<TideViewModel>(activity) }
        // Waits for both the Compose view and the tide data, since the helpers below use !! on
        // extremePoints.
        assertTrue(AppHost.waitFor { detailsView() != null && tides().extremePoints.value != null })
        // The day the page has selected, and the heights of its extremes as the page formats them.
        fun selectedDay() = tides().extremePoints.value!![tides().selectedDate.value].orEmpty()
        // A missing height is formatted as 0.0.
        fun heights() = selectedDay().map { WeatherConverter.heightValue(PreferencesUtils.heightType, it.height ?: 0.0) }
        // On failure the message shows the expected heights next to the texts actually shown.
        assertTrue("${heights()} in ${DetailsPages.composeTexts(detailsView())}",
            AppHost.waitFor { heights().isNotEmpty() && DetailsPages.composeTexts(detailsView()).containsAll(heights()) })
        val today = selectedDay()
        // The selected day must hold at least one high and one low tide.
        assertTrue(today.any { it.type == ExtremeType.HIGH } && today.any { it.type == ExtremeType.LOW })
        val shown = DetailsPages.composeTexts(detailsView())
        println("tide page: $shown")
        // The counts must match exactly; for example, two HIGH extremes in the data need exactly
        // two "High" texts on screen.
        assertEquals(today.count { it.type == ExtremeType.HIGH }, shown.count { it == "High" })
        assertEquals(today.count { it.type == ExtremeType.LOW }, shown.count { it == "Low" })
    }

    /** A new tide datum reloads the tides (heights above the new datum); the tide page's new data brings the bottom pages back to the tide tab. */
    @Test fun aDatumChangeReloadsTheTidesAndTheBottomPagesFollowTheTab() {
        val activity = DetailsPages.open(DetailsTabTypes.TIDE)
        // Heights of all days are flattened into one list, so any changed value makes the lists
        // differ.
        fun heights() = DetailsPages.viewModel<TideViewModel>(activity).extremePoints.value?.values?.flatten()?.map { it.height }
        assertTrue(AppHost.waitFor { heights() != null })
        val aboveMeanSeaLevel = heights()
        val details = DetailsPages.details(activity)!!
        val pager = details.mBinding.containerPagerDetailsFragmentBottom
        // The details were opened on the tide tab, so the selected tab position is taken as the
        // tide page's index.
        val tideTab = details.mBinding.tabDetailsPage.selectedTabPosition
        assertTrue(AppHost.waitFor { pager.currentItem == tideTab })
        // a swipe takes the bottom pages alone to the next page
        pager.setCurrentItem(tideTab - 1, false)
        // The test expects the view model to reload the tides when this preference changes.
        PreferencesUtils.datum = "MLLW"
        // Passes once the loaded heights differ from the ones measured above mean sea level.
        assertTrue(AppHost.waitFor { heights() != null && heights() != aboveMeanSeaLevel })
        assertTrue(AppHost.waitFor { pager.currentItem == tideTab })
    }

    @Test fun aLockedDayShowsTheLockAndOffersAnAdThatNeverLoads() {
        val activity = DetailsPages.open(DetailsTabTypes.TIDE)
        fun dates(): RecyclerView? = DetailsPages.page<TideBottomFragment>(activity)?.view?.findViewById(R.id.list_dates)
        assertTrue(AppHost.waitFor { (dates()?.adapter?.itemCount ?: 0) > 0 })
        val tides = DetailsPages.viewModel<TideViewModel>(activity)
        val adapter = dates()!!.adapter as DaySelectorAdapter
        // The calendar uses the station's time zone, so "today" and the locked day are the
        // station's days.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone(DetailsTimezoneProvider.timezone))
        val today = calendar.get(Calendar.DAY_OF_YEAR)
        val todayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        // Six days ahead; Calendar.add rolls the year, so day 362 of a 365-day year becomes day 3.
        calendar.add(Calendar.DAY_OF_YEAR, 6)
        // The adapter's list holds day-of-year numbers, so a day is found by its number.
        val lockedPosition = adapter.currentList.indexOf(calendar.get(Calendar.DAY_OF_YEAR))
        val todayPosition = adapter.currentList.indexOf(today)
        assertTrue(AppHost.waitFor { dates()!!.findViewHolderForAdapterPosition(todayPosition) != null })
        val todayItem = dates()!!.findViewHolderForAdapterPosition(todayPosition)!!.itemView
        // Today is not restricted, so its pro badge stays hidden.
        assertEquals(View.INVISIBLE, todayItem.findViewById<View>(R.id.label_pro).visibility)
        // Today's item names the station's today.
        assertEquals("%02d".format(todayOfMonth), todayItem.findViewById<android.widget.TextView>(R.id.label_date).text)

        // Scrolls first so the locked day's view holder gets bound and can be found.
        dates()!!.scrollToPosition(lockedPosition)
        assertTrue(AppHost.waitFor { dates()!!.findViewHolderForAdapterPosition(lockedPosition) != null })
        val lockedDay = dates()!!.findViewHolderForAdapterPosition(lockedPosition)!!.itemView
        assertTrue(lockedDay.findViewById<View>(R.id.label_pro).visibility == View.VISIBLE)

        lockedDay.performClick()
        // The result of the wait is not checked here; the assertion on the next lines does that.
        AppHost.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        sheet.findViewById<View>(R.id.action_watch_ad).performClick()
        // Gives the ad attempt a second to settle before the state is checked.
        AppHost.waitFor(1_000) { false }
        // No ad loaded, so nothing unlocks: the day stays locked and today stays selected.
        assertFalse(sheet.isShowing)
        assertTrue(adapter.isRestricted)
        assertEquals(today, tides.selectedDate.value)
    }
}
