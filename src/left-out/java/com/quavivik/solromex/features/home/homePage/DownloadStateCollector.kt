/*
 * Binds the download button to two flows, each collected in its own coroutine in the receiver
 * scope.
 */
package com.quavivik.solromex.features.home.homePage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun CoroutineScope.DownloadStateCollector(fragment: HomePageFragment) {
    launch {
        fragment.buoysViewModelOf
            .downloadState()
            .collect {
                fragment.bindingOf.downloadButton.setDownloadState(it)
            }
    }

    // A separate launch is needed because collect suspends while its flow is active.
    launch {
        fragment.userViewModelOf
            .downloadEnabled()
            .collect {
                fragment.bindingOf.downloadButton.setEnabled(it)
            }
    }
}
