/*
 * Watches one WorkManager request by its id and, when it ends in success, posts a
 * download-complete message through the view model's message handler and prunes finished work. The
 * work-state flow ends after the first finished state, so collection returns once the work is
 * done.
 */
package com.quavivik.solromex.viewModels

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import briridex.nextstack.com.briridex.R
import com.quavivik.solromex.util.message.MessageState
import kotlinx.coroutines.flow.transformWhile

class DataUpdateWorkObserver(
    private val viewModel: DataViewModel,
    private val context: Context,
    private val workRequest: OneTimeWorkRequest
) {
    suspend operator fun invoke() {
        WorkManager
            .getInstance(context)
            .getWorkInfoByIdFlow(workRequest.id)
            // Stops once the work has finished, so no collector is left behind per request.
            .transformWhile { workInfo ->
                emit(workInfo)
                // The finished state is emitted before stopping, so the success check below still
                // sees it.
                workInfo?.state?.isFinished != true
            }
            .collect { workInfo ->
                if ( workInfo?.state?.isFinished == true && workInfo.state == WorkInfo.State.SUCCEEDED) {
                    viewModel.messageHandler.handleState {
                        MessageState.Success(context.getString(R.string.download_complete_msg))
                    }
                    // This removes records of all finished work in WorkManager, not only this
                    // request.
                    WorkManager.getInstance(context).pruneWork()
                }
            }
    }
}
