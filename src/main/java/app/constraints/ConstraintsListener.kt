/*
 * Callback that receives the latest constraints state for a given work spec.
 */
package app.constraints

import androidx.work.impl.model.WorkSpec

interface ConstraintsListener {
    fun onConstraintsStateChanged(workSpec: WorkSpec, state: ConstraintsState)
}
