/*
 * Holds stateless top-level helpers for collapsing spaces, formatting coordinates as degrees,
 * minutes and seconds, listing day-start timestamps, resetting navigation, re-emitting StateFlow
 * values and retrying flows while connected.
 */
package app.common

import androidx.navigation.NavController
import app.network.ConnectionDetector
import java.util.Calendar
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.retryWhen

/**
 * Collapses runs of spaces only, leaving tabs and newlines alone, and null gives an empty string.
 * For example, "a   b" becomes "a b", and "  a" becomes " a".
 */
fun normalizeSpaces(s: String?): String =
  s?.split(Regex(" +"))
    ?.joinToString(separator = " ") { it } ?: ""

fun formatCoordinates(lat: Double, lon: Double): String {
  fun dms(value: Double): String {
    val a = abs(value)
    val d = a.toInt()
    // Gives the seconds within the current degree. For 12.5, 45000 % 3600 = 1800, so m = 30 and s
    // = 0, which formats as 12° 30' 0.0000".
    val mBase = (a * 3600.0) % 3600.0
    val m = (mBase / 60.0).toInt()
    val s = abs(mBase % 60.0)
    return (d to (m to s))
    .let { (dd, mmss) -> Triple(dd, mmss.first, mmss.second) }
    .let { (dd, mm, ss) -> String.format("%d° %d' %.4f\"", dd, mm, ss) }
  }
  // Zero counts as N or E. The hemisphere letter carries the sign because dms works on the
  // absolute value.
  val latDir = if (lat >= 0) "N" else "S"
  val lonDir = if (lon >= 0) "E" else "W"
  return "${dms(lat)} ${latDir} ${dms(lon)} ${lonDir}"
}

fun listDayStarts(calendar: Calendar, startTS: Long, endTS: Long): ArrayList<Long> {
  val days = ArrayList<Long>()
  calendar.timeInMillis = startTS
  // Returns an empty list when startTS > endTS. Only the first entry keeps the start time, so a
  // 10:25 start gives 10:25 and then midnight on following days.
  while (calendar.timeInMillis <= endTS) {
    days.add(calendar.timeInMillis)
    // Steps forward a day before zeroing the time fields, so each later entry is that day's
    // midnight.
    calendar.add(Calendar.DAY_OF_MONTH, 1)
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
  }
  // Leaves the caller's calendar at the current time rather than at endTS.
  calendar.timeInMillis = System.currentTimeMillis()
  return days
}

// Navigation helpers
fun NavController.refreshSelection() {
  // Pops back to the start destination while keeping it, and does nothing when that destination is
  // already current.
  if (currentDestination?.id != graph.startDestinationId)
    popBackStack(graph.startDestinationId, false)
}

// StateFlow helpers
fun <T> MutableStateFlow<T?>.refreshValue() {
  val v = value
  // StateFlow drops assignments equal to the current value, so passing through null makes
  // collectors that see it receive v again.
  value = null
  value = v
}

// Connection-aware retrying flow
fun <T> Flow<T>.createRetryingFlow(connectionDetector: ConnectionDetector): Flow<T> =
  this.retryWhen { cause, _ -> 
    connectionDetector.isConnectedFlow { }.value 
    .also { delay(3000L) }
  }
