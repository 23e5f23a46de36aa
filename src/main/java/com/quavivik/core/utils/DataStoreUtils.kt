/*
 * Persists two ordered lists of integer tab ids into the shared settings DataStore, each as a
 * count key plus one key per index. DetailsTabsSortingFlow and NavbarTabsSortingFlow read them
 * back using the same key names.
 */
package com.quavivik.core.utils

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey

suspend fun saveDetailsTabsSorting(
    context: Context,
    list: ArrayList<Int>,
) {
    context.dataStore.edit { preferences ->
        preferences[intPreferencesKey("tabs_size")] = list.size
        // All keys are written in one edit transaction, so readers see the new count and ids
        // together. Keys past a shorter new count remain stored, but the readers stop at the
        // count.
        for (i in list.indices) {
            preferences.remove(intPreferencesKey("tabs_id_$i"))
            preferences[intPreferencesKey("tabs_id_$i")] = list[i]
        }
    }
}

suspend fun saveNavbarTabsSorting(
    context: Context,
    list: ArrayList<Int>,
) {
    context.dataStore.edit { preferences ->
        preferences[intPreferencesKey("navbar_tab_count")] = list.size
        for (i in list.indices) {
            preferences.remove(intPreferencesKey("navbar_tab_id_$i"))
            preferences[intPreferencesKey("navbar_tab_id_$i")] = list[i]
        }
    }
}
