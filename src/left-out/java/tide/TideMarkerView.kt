/*
 * Provides the chart marker that shows the highlighted entry's y value as a height formatted for
 * the given unit.
 */
package tide

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.quavivik.core.utils.formatHeight
import com.quavivik.solromex.R
import app.model.LengthUnit

@SuppressLint("ViewConstructor")
class TideMarkerView(
    context: Context,
    private val heightUnit: LengthUnit
) : MarkerView(context, 2131559888) {

    override fun refreshContent(entry: Entry, highlight: Highlight) {
        val heightUnit = this.heightUnit
        val textView = findViewById<TextView>(R.id.markerText)
        textView.setText(formatHeight(heightUnit, entry.y.toDouble()))
        textView.setTextSize(11.0f)
        textView.setTextColor(ContextCompat.getColor(context, R.color.day_navy_blue))
        // The superclass call comes after the text is set, so the marker is measured and laid out
        // with the new content.
        super.refreshContent(entry, highlight)
    }

    /**
     * Centers the marker horizontally on the point and places it below by half its height; for
     * example, an 80×30 px marker gets the offset (-40, 15).
     */
    override fun getOffset(): MPPointF {
        return MPPointF(-width / 2.0f, height / 2.0f)
    }
}
