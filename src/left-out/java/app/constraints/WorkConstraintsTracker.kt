package app.constraints

import androidx.work.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import workdb.WorkSpec

val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")

// Collects the constraint states for workSpec on dispatcher and reports each one to listener;
// cancelling the returned job stops the collection.
fun ConstraintsController.listenToConstraints(
    workSpec: WorkSpec,
    dispatcher: CoroutineDispatcher,
    listener: ConstraintsListener
): Job = Job().also { job ->
    CoroutineScope(dispatcher + job).launch {
        track(workSpec).collect {
            listener.onConstraintsStateChanged(workSpec, it)
        }
    }
}
