/*
 * Orders pairs by their nullable first string, with nulls sorting before any string.
 */
package app.viewmodel

class PairFirstComparator<T> : Comparator<Pair<String?, T>> {
    override fun compare(o1: Pair<String?, T>, o2: Pair<String?, T>): Int {
        return compareValues(o1.first, o2.first)
    }
}
