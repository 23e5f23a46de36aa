/*
 * Robolectric tests of the details screen's wind page. The first test sets speeds to knots and
 * waits for the hourly table to match the view model's list. It then finds the row for the current
 * hour in the station's time zone and checks its speed cell. The second test, for a user without
 * premium, scrolls the day strip to tomorrow, finds it marked PRO, taps it and presses the
 * watch-ad action in the sheet that opens. It checks that with no ad loaded the sheet closes, the
 * days stay restricted and the table has not moved.
 */
package com.quavivik.solromex.features.details.wind

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import briridex.nextstack.com.briridex.R
import com.quavivik.core.model.SpeedUnit
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.util.formattedValue
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.features.details.DetailsPages
import com.quavivik.solromex.features.details.DetailsTabTypes
import com.quavivik.solromex.features.details.DetailsTimezoneProvider
import com.quavivik.solromex.features.details.adapter.DaySelectorAdapter
import com.quavivik.solromex.viewModels.WindWaveViewModel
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
class WindPagesTest {
    companion object {
        @JvmStatic @org.junit.BeforeClass fun pointAtBackend() {
            AppHost.startBackend()
        }
    }

    /**
     * Closes the details pages after every test.
     */
    @org.junit.After fun leave() = DetailsPages.close()

    @Test fun windTableShowsTheCurrentHoursSpeedInTheChosenUnit() {
        PreferencesUtils.speedType = SpeedUnit.Knot
        val activity = DetailsPages.open(DetailsTabTypes.WIND)
        fun table(): RecyclerView? = DetailsPages.page<WindBottomFragment>(activity)?.view?.findViewById(R.id.list_wind_table_content)
        val hours = { DetailsPages.viewModel<WindWaveViewModel>(activity).windFooterResult.value.orEmpty() }
        fun first() = (table()?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1
        assertTrue(AppHost.waitFor { hours().isNotEmpty() && table()?.adapter?.itemCount == hours().size && first() >= 0 })
        // A never-true condition turns this into a fixed pause, so the table settles on its
        // opening row before positions are read.
        AppHost.waitFor(1_000) { false }
        // The table opens on the current hour, and each row holds its hour's speed in knots.
        val zone = TimeZone.getTimeZone(DetailsTimezoneProvider.timezone)
        // Hour of day now, in the station's zone rather than the device's.
        val hour = Calendar.getInstance(zone).get(Calendar.HOUR_OF_DAY)
        // Matches on hour of day alone, so the first entry with that hour is taken; the table is
        // expected to open there, which is why its holder is on screen below.
        val now = hours().indexOfFirst { Calendar.getInstance(zone).apply { timeInMillis = it.date }.get(Calendar.HOUR_OF_DAY) == hour }
        val shown = hours()[now]
        val cell = table()!!.findViewHolderForAdapterPosition(now)!!.itemView.findViewById<TextView>(R.id.label_speed)
        val speed = cell.text
        // The current hour's column has room for its values, so the speed shows
        assertTrue(cell.isShown && cell.width > 0 && cell.height > 0)
        assertEquals(shown.windSpeed.formattedValue(activity, PreferencesUtils.source, SpeedUnit.Knot), speed)
        // The text differs from the metres-per-second text, so the knot setting was really
        // applied.
        assertTrue("$speed", speed != shown.windSpeed.formattedValue(activity, PreferencesUtils.source, SpeedUnit.MeterPerSec))
        println("wind: ${AppHost.visibleTexts(activity)}")
    }

    @Test fun tomorrowIsLockedForAUserWithoutPremiumAndTheAdLoadsNone() {
        val activity = DetailsPages.open(DetailsTabTypes.WIND)
        fun dates(): RecyclerView? = DetailsPages.page<WindBottomFragment>(activity)?.view?.findViewById(R.id.list_dates)
        fun table(): RecyclerView? = DetailsPages.page<WindBottomFragment>(activity)?.view?.findViewById(R.id.list_wind_table_content)
        fun first() = (table()?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1
        assertTrue(AppHost.waitFor { (dates()?.adapter?.itemCount ?: 0) > 0 && first() >= 0 })
        AppHost.waitFor(1_000) { false }
        val adapter = dates()!!.adapter as DaySelectorAdapter
        // Tomorrow as a day of year in the station's zone, the kind of value the strip's list
        // holds.
        val tomorrow = Calendar.getInstance(TimeZone.getTimeZone(DetailsTimezoneProvider.timezone)).apply { add(Calendar.DAY_OF_YEAR, 1) }.get(Calendar.DAY_OF_YEAR)
        val position = adapter.currentList.indexOf(tomorrow)
        dates()!!.scrollToPosition(position)
        assertTrue(AppHost.waitFor { dates()!!.findViewHolderForAdapterPosition(position) != null })
        val day = dates()!!.findViewHolderForAdapterPosition(position)!!.itemView
        // The PRO label marks the day as locked for this user.
        assertEquals(View.VISIBLE, day.findViewById<View>(R.id.label_pro).visibility)
        // First visible row before the tap, kept to show later that the table did not move to
        // tomorrow.
        val before = first()
        day.performClick()
        // Tapping a locked day opens a dialog instead of selecting it.
        assertTrue(AppHost.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.action_watch_ad).performClick()
        // Fixed pause so the ad attempt can finish before the state is checked.
        AppHost.waitFor(1_000) { false }
        // No ad loaded: the days stay locked and the table stays where it was.
        assertFalse(sheet.isShowing)
        assertTrue(adapter.isRestricted)
        assertEquals(before, first())
    }
}
