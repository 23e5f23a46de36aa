/*
 * Exposes an upstream flow of StatusRecord lists as a flow of one nullable D_2, using a
 * WorkStatusCollector per collection.
 */
package workdb

import androidx.work.D_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WorkStatusFlow(private val upstream: Flow<List<WorkSpecData.StatusRecord>>) :
    Flow<D_2?> {

    override suspend fun collect(collector: FlowCollector<D_2?>) {
        upstream.collect(WorkStatusCollector(collector))
    }
}
