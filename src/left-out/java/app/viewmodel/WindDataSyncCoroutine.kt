/*
 * Feeds wind data for stored coordinates into a continuation: run collects getWindInternal's flow
 * and resumes the continuation with its emissions.
 */
package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.collect

internal class WindDataSyncCoroutine(
    private val viewModel: WindWaveViewModel,
    private val latitude: Double,
    private val longitude: Double,
    private val continuation: Continuation<List<WindData>?>
) {
    suspend fun run() {
        val upstream = viewModel.getWindInternal(latitude, longitude, true)
        // Each emission, even null, resumes as success; flow exceptions propagate out of run, not
        // to the continuation.
        upstream.collect { data ->
            continuation.resumeWith(Result.success(data))
        }
    }
}
