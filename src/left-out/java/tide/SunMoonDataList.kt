package tide

import androidx.compose.runtime.State
import app.marine.tide.ListItemsScope
import com.quavivik.solromex.R

/**
 * Supplies four list items in a fixed order, sunrise, sunset, moonrise and moonset, by acting as a
 * function that receives a ListItemsScope. Each State is read only when invoke runs, so every call
 * uses the current strings. The two sun items share one icon id and sunColor; the two moon items
 * share another id and moonColor.
 */
class SunMoonDataList(
    private val sunColor: Long,
    private val moonColor: Long,
    private val sunriseValue: State<String>,
    private val sunsetValue: State<String>,
    private val moonriseValue: State<String>,
    private val moonsetValue: State<String>,
) : (ListItemsScope) -> Unit {

    override fun invoke(value: ListItemsScope) {
        val sunrise = this.sunriseValue.value
        value.addItem(R.string.sunrise_value, 2131231139, sunColor, sunrise)
        value.addItem(R.string.sunset_value, 2131231139, sunColor, this.sunsetValue.value)
        val moonrise = this.moonriseValue.value
        value.addItem(R.string.moonrise_value, 2131231138, moonColor, moonrise)
        value.addItem(R.string.moonset_value, 2131231138, moonColor, this.moonsetValue.value)
    }
}
