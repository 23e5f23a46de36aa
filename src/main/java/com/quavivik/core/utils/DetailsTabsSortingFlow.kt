package com.quavivik.core.utils

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps Preferences DataStore to a list of tab IDs in sorted order.
 * Reads tabs_size and tabs_id_0, tabs_id_1, ... and emits List of Int.
 */
class DetailsTabsSortingFlow(
    private val upstream: Flow<Preferences>,
) : Flow<List<Int>> {
    /**
     * Each Preferences snapshot from upstream becomes exactly one list emission, even when no tab
     * key changed.
     */
    override suspend fun collect(collector: FlowCollector<List<Int>>) = upstream.collect(Collector(collector))

    class Collector<T>(
        private val collector: FlowCollector<List<Int>>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Unchecked cast: a value that is not Preferences throws ClassCastException here.
            val preferences = value as Preferences
            val count = preferences[intPreferencesKey("tabs_size")] ?: 0
            val ids = ArrayList<Int>()
            // An absent tabs_size gives an empty list. A missing index is skipped, so the list can
            // be shorter than the stored count.
            for (i in 0 until count) {
                preferences[intPreferencesKey("tabs_id_$i")]?.let { ids.add(it) }
            }
            collector.emit(ids)
        }
    }
}
