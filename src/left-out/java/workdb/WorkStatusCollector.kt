/*
 * Emits downstream only the status of the first record in each list, or null when the list is
 * empty.
 */
package workdb

import androidx.work.D_2
import kotlinx.coroutines.flow.FlowCollector

internal class WorkStatusCollector(private val downstream: FlowCollector<D_2?>) :
    FlowCollector<List<WorkSpecData.StatusRecord>> {

    override suspend fun emit(value: List<WorkSpecData.StatusRecord>) {
        downstream.emit(value.firstOrNull()?.toStatus())
    }
}
