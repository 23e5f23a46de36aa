/*
 * Wraps an upstream flow of StatusRecord lists so that collecting it yields D_2 lists, each
 * emission converted through DistinctWorkCollector.
 */
package workdb

import androidx.work.D_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DistinctWorkFlow(
    private val upstream: Flow<List<WorkSpecData.StatusRecord>>
) : Flow<List<D_2>> {

    override suspend fun collect(
        collector: FlowCollector<List<D_2>>
    ) = upstream.collect(DistinctWorkCollector(collector))
}
