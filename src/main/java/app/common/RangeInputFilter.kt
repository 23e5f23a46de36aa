/*
 * Accepts an edit only when the resulting text parses as an integer within the bounds.
 */
package app.common

import android.text.InputFilter
import android.text.Spanned

class RangeInputFilter(
    private val min: Int,
    private val max: Int,
) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? = try {
        // Builds the text as it would read after the edit. Returning null keeps the edit, and
        // returning "" discards it. With min 10, typing a first digit of 1 is rejected because 1
        // is out of range.
        val input = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString().toInt()

        // Bounds may be given in either order
        val isInRange = if (max > min) input in min..max else input in max..min

        if (isInRange) null else ""
    } catch (ex: NumberFormatException) {
        ""
    }
}
