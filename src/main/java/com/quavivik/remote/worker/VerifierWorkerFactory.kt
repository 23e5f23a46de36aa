package com.quavivik.remote.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Builds VerifierWorker with its use case; any other worker class is left to the next factory.
 */
class VerifierWorkerFactory(
    private val verifier: BaseUseCase<Any, Flow<BaseSuccessResult>>
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? =
        if (workerClassName == VerifierWorker::class.java.name) VerifierWorker(appContext, workerParameters, verifier)
        else null
}
