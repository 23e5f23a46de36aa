/*
 * Collects E(). Each non-null result calls u(), and a successful one passes the selected search
 * index (when not -1) and true to the adapter's j.
 */
package app.map3

import kotlinx.coroutines.flow.collect

suspend fun SearchAddFavoriteScope(fragment: MapBaseFragment) {
    fragment.readStationViewModel().E().collect {
        if (it == null)
            return@collect
        fragment.readUserViewModel().u()

        if (it.success && fragment.readSelectedSearchIndex() != -1) {
            fragment.readSearchAdapter()?.j(fragment.readSelectedSearchIndex(), true)
        }
    }
}
