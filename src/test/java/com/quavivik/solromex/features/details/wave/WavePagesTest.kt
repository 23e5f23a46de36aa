/*
 * Robolectric tests of the details screen's wave page. The first test opens the wave tab as a
 * subscriber with heights in feet. It waits until the view model's hourly list, the table adapter
 * and the day strip agree, then checks a height cell's text. It also checks that tapping tomorrow
 * in the day strip brings tomorrow's first hour into the table. The second test binds one
 * day-strip cell for a day in a neighbouring year and checks its weekday. The after hook closes
 * the pages and clears the premium flag, so the next test starts without premium.
 */
package com.quavivik.solromex.features.details.wave

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import briridex.nextstack.com.briridex.R
import briridex.nextstack.com.briridex.databinding.ItemDateSelectorBinding
import com.quavivik.core.model.HeightUnit
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.util.formattedValue
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.features.details.DetailsPages
import com.quavivik.solromex.features.details.DetailsTabTypes
import com.quavivik.solromex.features.details.DetailsTimezoneProvider
import com.quavivik.solromex.features.details.adapter.DaySelectorAdapter
import com.quavivik.solromex.features.details.viewholder.DateSelectorViewHolder
import com.quavivik.solromex.viewModels.WindWaveViewModel
import com.telriro.premiumhelper.PremiumHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WavePagesTest {
    companion object {
        /**
         * Runs once for the class, before any test opens a page.
         */
        @JvmStatic @org.junit.BeforeClass fun pointAtBackend() {
            AppHost.startBackend()
        }
    }

    @org.junit.After fun leave() {
        DetailsPages.close()
        // Premium is set on a shared helper instance, so it is cleared here or it would carry into
        // later tests in the same process.
        PremiumHelper.getInstance().setPremiumForTest(false)
    }

    @Test fun aSubscribersWaveTableShowsHeightsInTheChosenUnitAndTheDaySelectorMovesIt() {
        // A subscriber, as the billing check records one.
        PremiumHelper.getInstance().setPremiumForTest(true)
        PreferencesUtils.saveSubscription(true)
        PreferencesUtils.heightType = HeightUnit.Foot
        val activity = DetailsPages.open(DetailsTabTypes.WAVE)
        // Each lookup goes through the current page and view on every call. It stays null until
        // the fragment has a view, instead of holding an old reference.
        fun table(): RecyclerView? = DetailsPages.page<WaveBottomFragment>(activity)?.view?.findViewById(R.id.list_wave_table_content)
        fun dates(): RecyclerView? = DetailsPages.page<WaveBottomFragment>(activity)?.view?.findViewById(R.id.list_dates)
        val hours = { DetailsPages.viewModel<WindWaveViewModel>(activity).waveFooterResult.value.orEmpty() }
        // Gives -1 while there is no table or no linear layout manager, which the waits treat as
        // not ready.
        fun first() = (table()?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1
        // The table must hold exactly one row per hour and show a row before any cell is read.
        assertTrue(AppHost.waitFor { hours().isNotEmpty() && table()?.adapter?.itemCount == hours().size && first() >= 0 && (dates()?.adapter?.itemCount ?: 0) > 0 })
        // A condition that never holds makes this a fixed pause of the given timeout, so the table
        // settles on its opening row before positions are read.
        AppHost.waitFor(1_000) { false }
        val cell = table()!!.findViewHolderForAdapterPosition(first())!!.itemView.findViewById<TextView>(R.id.label_height)
        val height = cell.text
        // The column has room for its values, so the height shows
        assertTrue(cell.isShown && cell.width > 0 && cell.height > 0)
        assertEquals(hours()[first()].hour.waveHeight.formattedValue(activity, PreferencesUtils.source, HeightUnit.Foot), height)
        // Comparing with the metre text shows the unit setting was applied, not only that some
        // height is shown.
        assertTrue("$height", height != hours()[first()].hour.waveHeight.formattedValue(activity, PreferencesUtils.source, HeightUnit.Meter))

        // A subscriber meets no locked day.
        assertFalse((dates()!!.adapter as DaySelectorAdapter).isRestricted)
        // Tapping tomorrow in the day selector brings tomorrow's first hour into the table.
        val zone = TimeZone.getTimeZone(DetailsTimezoneProvider.timezone)
        // Tomorrow as a day of year in the station's time zone; on the last day of a year this
        // rolls over to 1.
        val tomorrow = Calendar.getInstance(zone).apply { add(Calendar.DAY_OF_YEAR, 1) }.get(Calendar.DAY_OF_YEAR)
        // Index of the first hour whose time, in the same zone, falls on that day of year; -1 if
        // the list has no such hour.
        val firstOfTomorrow = hours().indexOfFirst { Calendar.getInstance(zone).apply { timeInMillis = it.hour.date }.get(Calendar.DAY_OF_YEAR) == tomorrow }
        fun shown() = table()!!.findViewHolderForAdapterPosition(firstOfTomorrow) != null
        // A position off screen has no view holder, so this holds while the table still shows the
        // opening hours.
        assertFalse(shown())
        val adapter = dates()!!.adapter as DaySelectorAdapter
        // The strip's items are days of the year, so tomorrow's number gives its position
        // directly.
        val position = adapter.currentList.indexOf(tomorrow)
        // The selector opens on today, beside tomorrow.
        (dates()!!.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position - 1, 0)
        // The click needs a laid-out view holder, which appears only after the scroll is
        // processed.
        assertTrue(AppHost.waitFor { dates()!!.findViewHolderForAdapterPosition(position) != null })
        dates()!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        assertTrue(AppHost.waitFor { shown() })
        println("wave: ${AppHost.visibleTexts(activity)}")
    }

    /** A day of the strip in the next (or last) year, as early January in December, shows that year's weekday. */
    @Test fun aDayAcrossTheNewYearShowsItsOwnWeekday() {
        val zone = TimeZone.getTimeZone("UTC")
        val day = Calendar.getInstance(zone).apply {
            // From July on, the day taken is the first day of next year; before July it is the
            // last day of last year (365 or 366). Either way the day of year alone would point
            // into the current year.
            if (get(Calendar.MONTH) >= Calendar.JULY) {
                add(Calendar.YEAR, 1)
                set(Calendar.DAY_OF_YEAR, 1)
            } else {
                add(Calendar.YEAR, -1)
                set(Calendar.DAY_OF_YEAR, getActualMaximum(Calendar.DAY_OF_YEAR))
            }
        }
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val binding = ItemDateSelectorBinding.inflate(LayoutInflater.from(context))
        // The holder gets only a day of year, the zone and false, so the weekday it shows must be
        // worked out for the right year.
        DateSelectorViewHolder(binding).bind(day.get(Calendar.DAY_OF_YEAR), zone, false)
        assertEquals(SimpleDateFormat("EE", Locale.getDefault()).apply { timeZone = zone }.format(day.time), binding.labelWeekDay.text)
    }
}
