/*
 * Finds the first row of the adapter's current list whose calendar day, in
 * DetailsTimezoneProvider's timezone, contains a given moment. getDayIndex runs a linear scan on
 * Dispatchers.Default and suspends until it ends, widening each item's date to span from its
 * midnight to its day end. It returns -1 when no item matches.
 */
package com.quavivik.solromex.features.details.table.adapter

import com.quavivik.solromex.features.details.DetailsTimezoneProvider
import com.quavivik.solromex.util.dayEndMillis
import com.quavivik.solromex.util.midnightMillis
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class TableAsyncHelper<T>(private val tableAdapter: TableAdapter<T, *>) {

    /**
     * Read on each access, so the scan sees the adapter's list as it is when the search starts.
     */
    private val currentList get() = this.tableAdapter.currentList

    suspend fun getDayIndex(date: Long): Int = coroutineScope {
        async(Dispatchers.Default) {
            currentList.indexOfFirst { item ->
                val itemDate = tableAdapter.getItemDate(item)
                // The range is inclusive. Example: an item dated 14:00 yields that day's
                // midnight..dayEndMillis, so a date of 03:00 on the same day matches.
                date in roundToDayStart(itemDate)..roundMillisToDayEnd(itemDate)
            }
        }.await()
    }

    private fun roundToDayStart(date: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeZone = TimeZone.getTimeZone(DetailsTimezoneProvider.timezone)
        calendar.timeInMillis = date
        return calendar.midnightMillis()
    }

    private fun roundMillisToDayEnd(date: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeZone = TimeZone.getTimeZone(DetailsTimezoneProvider.timezone)
        calendar.timeInMillis = date
        return calendar.dayEndMillis()
    }
}
