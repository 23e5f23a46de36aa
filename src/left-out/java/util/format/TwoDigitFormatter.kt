/*
 * Renders a float as its integer part, padded to at least two characters.
 */
package util.format

import format.ValueFormatter

class TwoDigitFormatter : ValueFormatter {
    override fun formatTwoDigits(number: Float): String {
        // toInt truncates toward zero: 7.9 gives "07", 123.0 gives "123", and -3.2 stays "-3"
        // because it already has two characters.
        return StringBuilder()
            .append(number.toInt())
            .apply {
                // Pad single-digit values with a leading zero
                if (length == 1) {
                    insert(0, "0")
                }
            }
            .toString()
    }
}
