/*
 * Orders two objects by one of three rules picked by kind, casting both arguments to that rule's
 * type.
 */
package app.sort

import app.items.SortableItem
import app.time.TimedItem
import java.io.File
import java.util.Comparator

class OrderComparator(val kind: Int) : Comparator<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any, b: Any): Int {
        // Every kind other than 0 and 1 uses time order.
        return when (kind) {
            0 -> FileOrder.compare(a as File, b as File)
            1 -> (a as SortableItem).compareWith(b as SortableItem)
            else -> TimedItem.compareByTime(a as TimedItem, b as TimedItem)
        }
    }
}
