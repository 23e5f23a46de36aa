/*
 * Runs the verifier use case in the background once a non-blank FCM token is stored, retrying
 * until the flow's final result reports success.
 */
package com.quavivik.remote.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.model.results.BaseSuccessResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last
import com.quavivik.domain.usecase.BaseUseCase

class VerifierWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val verifier: BaseUseCase<Any, Flow<BaseSuccessResult>>
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        if (PreferencesUtils.fcmToken.isBlank()) return Result.retry()
        // last() waits for the flow to complete and uses only its final emission, so an empty flow
        // throws.
        val result = verifier(Unit).last()
        return if (result.success) Result.success() else Result.retry()
    }

    companion object
}
