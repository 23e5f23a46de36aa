package app.viewmodel

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.base.BaseViewModel
import app.download.DownloadState
import app.premium.isPremiumActive
import com.quavivik.domain.model.SavedDataState
import com.quavivik.domain.model.results.WeatherData
import com.telriro.premiumhelper.PremiumHelper
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import usecase.UseCase

/**
 * Abstract base class for ViewModels that support offline data downloads.
 *
 * Provides a [downloadState] flow that starts as [DownloadState.Default] and
 * switches to [DownloadState.Downloading] / [DownloadState.Downloaded] based on the
 * WorkManager task named [workName].
 *
 * @param isDataUpToDateBUC Use case that reports the [SavedDataState] for a list of
 *   forecast IDs and a threshold.
 */
abstract class OfflineDataViewModel(
    protected open val isDataUpToDateBUC: UseCase<Pair<List<String>, Int>, SavedDataState>
) : BaseViewModel() {

    /** Unique work name used in WorkManager to identify this feature's download task. */
    abstract val workName: String

    private var isDownloading: Boolean = false

    private val downloadState = MutableStateFlow(DownloadState.Default)

    /** Current state of the offline download. Starts as [DownloadState.Default] and reflects WorkManager status. */
    val downloadStateFlow: StateFlow<DownloadState>
        get() = downloadState

    // Completed once the first WorkManager status has been received.
    private var downloadCompletion: CompletableDeferred<Unit> = CompletableDeferred()

    /**
     * Subscribes to WorkManager status for [workName] and updates [downloadState] accordingly.
     * Sets [DownloadState.Unavailable] when premium access is not active.
     *
     * @param context Context used to obtain the WorkManager instance.
     * @param sharedPreferences SharedPreferences.
     */
    fun initialize(context: Context, sharedPreferences: SharedPreferences) {
        if (!PremiumHelper.isPremiumActive()) {
            downloadState.value = DownloadState.Unavailable
        } else {
            viewModelScope.launch {
                // Collects for the life of viewModelScope, and each initialize call starts another
                // collector.
                WorkManager.getInstance(context).getWorkInfosForUniqueWorkFlow(workName).collect {
                    // Only the first entry for the unique name is used. An empty list leaves the
                    // state unchanged but still completes the deferred below.
                    val work = it.firstOrNull()
                    if (work != null) {
                        if (work.state == WorkInfo.State.RUNNING) {
                            downloadState.value = DownloadState.Downloading
                            isDownloading = true
                        } else {
                            downloadState.value = if (work.state == WorkInfo.State.SUCCEEDED) {
                                DownloadState.Downloaded
                            } else {
                                // ENQUEUED, BLOCKED, FAILED and CANCELLED all fall back to
                                // Default.
                                DownloadState.Default
                            }
                            isDownloading = false
                        }
                    }
                    // Later complete calls are no-ops, so only the first status releases waiters.
                    // In the non-premium branch this never runs, and updateDownloadButton stays
                    // suspended, keeping Unavailable.
                    downloadCompletion.complete(Unit)
                }
            }
        }
    }

    /**
     * Recalculates [downloadState] from the IDs in the current weather data.
     * Waits for the first WorkManager status and does nothing while a download is running.
     *
     * @param externalSource The current weather data whose IDs are checked.
     * @param outOfDateDiffMins Threshold passed to [isDataUpToDateBUC].
     */
    fun updateDownloadButton(externalSource: WeatherData, outOfDateDiffMins: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Waits so a running download is already known and not overwritten by the stored-data
            // check.
            downloadCompletion.await()
            // While WorkManager reports RUNNING, Downloading stays shown.
            if (isDownloading) return@launch
            // Every ID in the current data is checked against the stored data, using the minute
            // threshold.
            val forecastIDs = externalSource.data.map { it.id }
            val state = isDataUpToDateBUC.invoke(Pair(forecastIDs, outOfDateDiffMins))
            when (state) {
                SavedDataState.Empty -> downloadState.value = DownloadState.Default
                SavedDataState.Outdated -> downloadState.value = DownloadState.OutOfDate
                SavedDataState.UpToDate -> downloadState.value = DownloadState.Downloaded
            }
        }
    }
}
