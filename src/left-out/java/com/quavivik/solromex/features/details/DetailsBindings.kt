/*
 * Static view helpers for the details screen that write a formatted time or wind-wave text into a
 * TextView.
 */
package com.quavivik.solromex.features.details

import android.widget.TextView
import app.format.CalendarUtils
import app.model.WaveUnits
import com.quavivik.core.utils.DateFormatter
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.model.results.wind.WindWaveData
import org.koin.core.component.KoinComponent

object DetailsBindings : KoinComponent {

    @JvmStatic
    fun setTimeText(textView: TextView, time: Long) {
        // The time is multiplied by 1000 before it is formatted, so 90 is passed on as 90000.
        textView.text = DateFormatter.formatTime(time * 1000)
    }

    @JvmStatic
    fun setWindWaveText(textView: TextView, waveData: WindWaveData?, units: WaveUnits?) {
        // Unit preferences are read on the calling thread on every call.
        val unitSettings = PreferencesUtils.getUnitSetupBlocking()
        // When units is null, the text becomes null and the view is cleared without formatting.
        val text = units?.let {
            CalendarUtils.formatWindWave(
                waveData,
                textView.context,
                unitSettings,
                units
            )
        }
        textView.text = text
    }
}
