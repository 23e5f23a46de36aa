/*
 * Reformats an extreme point's time from the tide format to hours and minutes and writes it into a
 * Compose string state, packaged as a suspend function object that takes a coroutine scope.
 */
package app.marine.tide

import androidx.compose.runtime.MutableState
import com.quavivik.core.utils.DateFormatter
import com.quavivik.domain.model.results.tide.ExtremePoint
import kotlinx.coroutines.CoroutineScope

class ExtremePointTimeFormatter constructor(
    private val point: ExtremePoint,
    private val timeText: MutableState<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        timeText.value = DateFormatter.convertDateFormat(
            point.time,
            DateFormatter.Format.TIME_FORMAT_TIDE,
            DateFormatter.Format.TIME_FORMAT_HOURS_MINUTES,
            null,
            null
        )
    }
}
