/*
 * Draws the hour section from the Result held in waveState. On failure it shows
 * WeatherSectionColumn with the stored wave name, or an empty string if none is stored; on success
 * it gives renderHourRangeDefault the hour that findNextHour returns and the hour with the largest
 * wave for the given UnitSettings. Each branch opens with its own composer.v key, and both end at
 * the single composer.G call.
 */
package app.wavetable

import G.l0_2
import G.l_2
import app.marine.widgets.WeatherSectionColumn
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.model.results.wind.Hour
import app.model.UnitSettings

internal class WaveHourContentLambda(
    private val widget: WaveTableWidget,
    private val waveState: l0_2<Result<Pair<List<Hour>, *>>>,
    private val source: UnitSettings,
) : Function2<l_2, Int, Unit> {
    override fun invoke(composer: l_2, changed: Int) {
        if (changed and 3 != 2 || !composer.j()) {
            if (waveState.value.isFailure) {
                composer.v(-1260291081)
                val previewTextKey = PreferencesUtils.getWaveName()
                WeatherSectionColumn(previewTextKey ?: "", composer, 0)
            } else {
                composer.v(-1260740860)
                val data = waveState.value.getOrNull()
                val hour = data?.first
                val formatter = widget.getFormatter()
                val list = hour ?: emptyList()
                val nextWaveStart = formatter.findNextHour(list)
                // Hour with the highest wave for the selected source; missing values count as 0
                val maxHeightHour = hour?.maxByOrNull { it.waveHeight?.getValueBySource(source)?.second ?: 0.0 }
                // Heights 1.2, missing and 2.5 score 1.2, 0.0 and 2.5, so end is the third hour;
                // maxByOrNull keeps the first of equal maxima, and an empty list makes end null.
                WaveTableWidget.renderHourRangeDefault(
                    widget = widget,
                    start = nextWaveStart,
                    end = maxHeightHour,
                    composer = composer,
                )
            }
            composer.G()
            return
        }

        composer.E()
    }
}
