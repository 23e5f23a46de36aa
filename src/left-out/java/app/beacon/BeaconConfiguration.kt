/*
 * Bundles an executor, request and worker helpers, and a database name for beacon sending.
 */
package app.beacon

import java.util.concurrent.Executor

class BeaconConfiguration(

    val executor: Executor,

    requestExecutor: RequestExecutor,

    workerScheduler: WorkerScheduler,

    perWorkerLogger: WorkerLogger,

    val databaseName: String,
)
