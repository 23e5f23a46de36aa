/*
 * Advances the wave table's hour step on click and redraws it; the clicked view is cast to
 * TextView.
 */
package app.firebase.config

import android.view.View
import android.widget.TextView
import com.quavivik.solromex.features.details.table.WaveBottomTableView

class WaveLabelClickListener(val table: WaveBottomTableView) : View.OnClickListener {
    override fun onClick(v: View?) {
        table.bindStepLabel(v as TextView, true)
    }

}
