package com.quavivik.core.utils

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps Preferences DataStore to a list of navbar tab IDs in sorted order.
 * Reads navbar_tab_count and navbar_tab_id_0, navbar_tab_id_1, ... and emits List of Int.
 */
class NavbarTabsSortingFlow(
    private val upstream: Flow<Preferences>,
) : Flow<List<Int>> {
    /**
     * One list is emitted per upstream snapshot, with no filtering of repeats.
     */
    override suspend fun collect(collector: FlowCollector<List<Int>>) = upstream.collect(Collector(collector))

    class Collector<T>(
        private val collector: FlowCollector<List<Int>>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val preferences = value as Preferences
            // An absent navbar_tab_count yields an empty list, which is still emitted.
            val count = preferences[intPreferencesKey("navbar_tab_count")] ?: 0
            val ids = ArrayList<Int>()
            // Only indices below the count are read, so leftover navbar_tab_id_N keys beyond it
            // are ignored. Gaps are skipped.
            for (i in 0 until count) {
                preferences[intPreferencesKey("navbar_tab_id_$i")]?.let { ids.add(it) }
            }
            collector.emit(ids)
        }
    }
}
