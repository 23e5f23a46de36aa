/*
 * Collects H(). Each non-null result calls u(), and a successful one passes the selected search
 * index (when not -1) and false to the adapter's j.
 */
package app.map3

import kotlinx.coroutines.flow.collect

suspend fun SearchRemoveFavoriteScope(fragment: MapBaseFragment) {
    fragment.readStationViewModel().H().collect {
        if (it == null)
            return@collect
        fragment.readUserViewModel().u()
        if (it.success && fragment.readSelectedSearchIndex() != -1) {
            fragment.readSearchAdapter()?.j(fragment.readSelectedSearchIndex(), false)
        }
    }
}
