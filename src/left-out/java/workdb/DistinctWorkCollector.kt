/*
 * Maps every StatusRecord in each incoming list with toStatus and emits the mapped list, same
 * order and length, downstream.
 */
package workdb

import androidx.work.D_2
import kotlinx.coroutines.flow.FlowCollector

internal class DistinctWorkCollector(
    private val downstream: FlowCollector<List<D_2>>
) : FlowCollector<List<WorkSpecData.StatusRecord>> {

    override suspend fun emit(value: List<WorkSpecData.StatusRecord>) {
        downstream.emit(value.map { it.toStatus() })
    }
}
