package com.quavivik.remote.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.model.results.BaseSuccessResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import usecase.UseCase

class VerifierWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {

    private val verifierLazy = inject<UseCase<Unit, Flow<BaseSuccessResult?>>>(named("verifier"))
    override suspend fun doWork(): Result {
        // With a blank FCM token the worker retries without calling the verifier.
        if (PreferencesUtils.getFcmToken().isBlank()) return Result.retry()
        // last() waits for the flow to complete and throws if it emitted nothing.
        val result = verifierLazy.value.invoke(Unit).last()
        // A null result retries, like a failed one.
        return if (result?.success == true) Result.success() else Result.retry()
    }

    companion object
}
