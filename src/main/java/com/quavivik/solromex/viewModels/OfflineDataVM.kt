/*
 * Offline download state for a subclass's data source is turned into a DownloadButtonState exposed
 * as a StateFlow. subscribeForDownloadWork watches WorkManager jobs tagged with
 * getDataSourceType() and maps the first job's state to the button, while
 * updateDownloadButtonState asks isDataUpToDateBUC whether saved data is empty, outdated or
 * current. The two meet through workIsRunning and the subscribed deferred: checks wait for at
 * least one work emission and are skipped while a download runs.
 */
package com.quavivik.solromex.viewModels

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.quavivik.core.base.BaseViewModel
import com.quavivik.domain.model.SavedDataState
import com.quavivik.domain.model.results.WeatherData
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.solromex.features.view.download.DownloadButtonState
import com.quavivik.solromex.util.PremiumUtil
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class OfflineDataVM(
    protected open val isDataUpToDateBUC: BaseUseCase<Pair<List<String>, Int>, SavedDataState>
) : BaseViewModel() {

    /**
     * Volatile because it is written by the work collector and read from an IO coroutine in
     * updateDownloadButtonState.
     */
    @Volatile
    private var workIsRunning = false


    private val _downloadButtonState =
        MutableStateFlow<DownloadButtonState>(DownloadButtonState.Default)
    val downloadButtonState: StateFlow<DownloadButtonState> = _downloadButtonState

    /**
     * Completed on the first work emission and never replaced, so later complete calls do nothing
     * and later awaits return at once.
     */
    private var subscribed: CompletableDeferred<Unit> = CompletableDeferred()

    fun subscribeForDownloadWork(context: Context, sharedPreferences: SharedPreferences) {
        // For non-premium state no work is observed and subscribed is never completed, so
        // updateDownloadButtonState stays suspended at await.
        if (!PremiumUtil.isAppInPremiumState(sharedPreferences)) {
            _downloadButtonState.value = DownloadButtonState.Unavailable
            return
        }
        viewModelScope.launch {
            WorkManager
                .getInstance(context)
                .getWorkInfosByTagFlow(getDataSourceType())
                .collect { workInfoList ->

                    workInfoList.firstOrNull()?.let { workInfo ->
                        if (workInfo.state == WorkInfo.State.RUNNING) {
                            // Only the first WorkInfo of the tag decides the state; an empty list
                            // leaves the button unchanged.
                            _downloadButtonState.value = DownloadButtonState.Downloading
                            workIsRunning = true
                        } else {
                            // Any finished or pending state other than SUCCEEDED, such as FAILED
                            // or ENQUEUED, shows Default.
                            _downloadButtonState.value = if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                                 DownloadButtonState.Downloaded
                            } else {
                                DownloadButtonState.Default
                            }
                            workIsRunning = false
                        }
                    }
                    // Runs even when the list is empty, so one emission of any kind releases
                    // waiting updates.
                    subscribed.complete(Unit)
                }
        }
    }

    fun updateDownloadButtonState(externalSource: WeatherData, expectedStationCount: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Wait until the download work state has been received at least once
            subscribed.await()

            // A running download owns the button, so the database check is skipped.
            if (workIsRunning) {
                return@launch
            }

            val stationIds = externalSource.data.map { it.id }
            val isDBUpToDate = isDataUpToDateBUC(stationIds to expectedStationCount)
            withContext(Dispatchers.Main) {
                // Checked again because the work may have started while the use case was running
                // on IO.
                if (!workIsRunning) {
                    when (isDBUpToDate) {
                        SavedDataState.Empty -> {
                            _downloadButtonState.value = DownloadButtonState.Default
                        }
                        SavedDataState.Outdated -> _downloadButtonState.value = DownloadButtonState.OutOfDate
                        SavedDataState.UpToDate -> _downloadButtonState.value = DownloadButtonState.Downloaded
                    }
                }
            }
        }
    }

    /**
     * Tag passed to getWorkInfosByTagFlow to select this source's download work.
     */
    abstract fun getDataSourceType(): String
}
