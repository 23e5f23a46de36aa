/*
 * Refreshes every app widget each time the view model emits a navigation event.
 */
package com.quavivik.solromex.main

import app.common.updateAllWidgets
import app.viewmodel.MainViewModel

internal suspend fun MainActivity.booleanEventCoroutine(state: MainViewModel) {
    state.getNavigationEvents().collect {
        updateAllWidgets(this@booleanEventCoroutine)
    }
}
