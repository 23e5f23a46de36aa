/*
 * Mirrors each loading-state emission onto the progress bar, showing it only while loading.
 */
package com.quavivik.solromex.main

import androidx.core.view.isVisible
import app.viewmodel.MainViewModel

internal suspend fun MainActivity.progressBarCoroutine(mainState: MainViewModel) {
    mainState.getLoadingState().collect { isLoading ->
        getBinding().progressBar.isVisible = isLoading
    }
}
