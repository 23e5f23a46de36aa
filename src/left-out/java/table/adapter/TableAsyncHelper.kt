/*
 * Finds, on Dispatchers.Default, which position of the adapter's current list falls on the day of
 * a given time; TableAdapter.scrollToDay blocks until this result is ready.
 */
package table.adapter

import app.time.endOfDay
import app.time.startOfDay
import com.quavivik.solromex.features.details.DefaultTimeZoneHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import java.util.Calendar
import java.util.TimeZone

internal class TableAsyncHelper<T>(
    private val tableAdapter: TableAdapter<T, *>
) {
    // Index of the first item whose day contains the given time, or -1
    suspend fun getDayIndex(millis: Long) = coroutineScope {
        async(Dispatchers.Default) {
            val list = tableAdapter.currentList
            list.indexOfFirst { item ->
                val timestamp = tableAdapter.getTimestamp(item)
                // Each item's range is its own calendar day in DefaultTimeZoneHolder's zone, so
                // the earliest-positioned item on the matching day wins, whatever its hour.
                val range = timestamp
                    .let { Calendar.getInstance().apply { timeZone = TimeZone.getTimeZone(DefaultTimeZoneHolder.zoneId); timeInMillis = it }.startOfDay() }..timestamp
                    .let { Calendar.getInstance().apply { timeZone = TimeZone.getTimeZone(DefaultTimeZoneHolder.zoneId); timeInMillis = it }.endOfDay() }
                millis in range
            }
        }.await()
    }
}
