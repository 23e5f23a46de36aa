/*
 * Pairs the two lists unchanged, the first argument first and the second argument second.
 */
package app.widget

internal object TideListCombiner : Function2<List<Any?>, List<Any?>, Pair<List<Any?>, List<Any?>>> {
    override operator fun invoke(p1: List<Any?>, p2: List<Any?>): Pair<List<Any?>, List<Any?>> {
        return p1 to p2
    }
}
