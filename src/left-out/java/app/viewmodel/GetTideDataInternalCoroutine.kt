/*
 * Fetches tide extreme points and astronomy points for one position and time zone over a date
 * window, then emits both lists as one pair. The window runs from 30 days back to 60 days ahead
 * when extended is set, and otherwise from now to seven days ahead. It is trimmed to whole days
 * with startOfDay and endOfDay. Both requests run concurrently on the IO dispatcher, each wrapped
 * in the owner's retry policy. A failure is reported to the owner's error state and replaced by an
 * empty list, so the pair is still emitted.
 */
package app.viewmodel

import com.quavivik.domain.model.parameters.TideParameter
import com.quavivik.domain.model.results.astronomy.AstronomyPoint
import com.quavivik.domain.model.results.tide.ExtremePoint
import app.common.createRetryingFlow
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import app.util.endOfDay
import app.util.plusDays
import app.util.startOfDay

class GetTideDataInternalCoroutine(
    private val extended: Boolean,
    private val latitude: Double,
    private val longitude: Double,
    private val zone: String,
    private val owner: TideViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<Pair<List<ExtremePoint>, List<AstronomyPoint>>>) {
        val calendar = Calendar.getInstance()
        // With extended set, the start is 30 days before now, otherwise it is the current instant.
        // Either way it is then snapped to the start of that day.
        val startDate =
            if (extended) calendar.plusDays(-30) else System.currentTimeMillis()
        calendar.timeInMillis = startDate
        val dateFrom = calendar.startOfDay()

        // ✨ Reset calendar and set date for "to"
        calendar.timeInMillis = System.currentTimeMillis()
        // The end is 60 or 7 days after now, measured from a freshly reset calendar, and is then
        // snapped to the end of that day.
        val endDate = if (extended) {
            calendar.plusDays(60)
        } else {
            calendar.plusDays(7)
        }
        calendar.timeInMillis = endDate
        val dateTo = calendar.endOfDay()

        // ✨ Reset calendar

        calendar.timeInMillis = System.currentTimeMillis()

        // ✨ Fetch extreme points and astronomy data
        val result = withContext(Dispatchers.IO) {
            val tideParameter = TideParameter(
                latitude = latitude,
                longitude = longitude,
                dateFrom = dateFrom,
                dateTo = dateTo,
                zone = zone
            )
            // catch swallows the error after mapping it into the error state. The flow then
            // completes empty, firstOrNull gives null, and the elvis operator turns that into an
            // empty list. Only the first emitted list is kept.
            val eDeferred = async {
                createRetryingFlow(owner.getExtremePointsUseCase.invoke(tideParameter), owner.retryPolicy)
                    .catch { throwable ->
                        owner.getErrorState().value = owner.mapError(throwable)
                    }
                    .firstOrNull() ?: emptyList()
            }

            val aDeferred = async {
                createRetryingFlow(owner.getAstronomyUseCase.invoke(tideParameter), owner.retryPolicy)
                    .catch { throwable ->
                        owner.getErrorState().value = owner.mapError(throwable)
                    }
                    .firstOrNull() ?: emptyList()
            }

            // ✨ Wait for both results in parallel
            awaitAll(
                eDeferred,
                aDeferred
            )
        }

        // ✨ emit results
        val extremeResults = result[0] as List<ExtremePoint>
        // awaitAll returns results in argument order, so index 0 is always the extreme list and
        // index 1 the astronomy list.
        val tideResults = result[1] as List<AstronomyPoint>
        collector.emit(Pair(extremeResults, tideResults))

    }
}
