/*
 * Maps a wave entry to one float for the table: the wave height for the preferred source, run
 * through convertHeight with the stored height setting.
 */
package app.wave.header

import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.convertHeight
import app.wave.WaveEntry

class WaveActionHandler : (WaveEntry) -> Float {
    override fun invoke(curr: WaveEntry): Float {
        val source = PreferencesUtils.getSource()
        val waveHeight =
            curr.hour.waveHeight?.getValueBySource(source)
        // A missing height or source value becomes 0f before conversion, so no entry is skipped.
        return convertHeight(
            PreferencesUtils.getHeight(),
            waveHeight?.second?.toFloat() ?: 0f
        ).toFloat()
    }
}
