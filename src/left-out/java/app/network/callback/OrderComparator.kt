/*
 * Orders AnrReport values by their own compareTo, giving a Comparator usable for sorting.
 */
package app.network.callback

import app.report.AnrReport
import java.util.Comparator

class OrderComparator : Comparator<AnrReport> {
    override fun compare(item1: AnrReport, item2: AnrReport): Int {
        return item1.compareTo(item2)  // delegate to AnrReport comparison
    }
}
