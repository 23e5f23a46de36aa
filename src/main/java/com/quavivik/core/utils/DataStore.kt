/*
 * Gives every Context a dataStore property backed by one Preferences DataStore kept in a file
 * named settings.
 */
package com.quavivik.core.utils

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "settings"
)
