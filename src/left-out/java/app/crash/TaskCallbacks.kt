/*
 * Serves as several callbacks, casting its two constructor values to a different type in each
 * method. `b` forwards an event to both values in order. `onCancel` ends an animator and logs at
 * verbose level. On success, `onComplete` passes the fragment's activity and the task result to
 * `callbackData.a` and adds a listener to the returned task. `then` hands both values and the task
 * to `j_2.b`. A cast fails at run time if the values do not suit the interface in use.
 */
package app.crash

import android.animation.Animator
import android.util.Log
import androidx.fragment.app.b0_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.j_2
import com.quavivik.solromex.features.home.homePage.HomePageFragment
import java.util.Date

class TaskCallbacks(@JvmField val animator: Any, @JvmField val callbackData: Any) :
    a6.a_2.a_3,
    androidx.core.os.e_2.a_2,
    Continuation<Any, Any>,
    OnCompleteListener<Any> {

    override fun b(event: a6.b_2) {
        (animator as a6.a_2.a_3).b(event)
        (callbackData as a6.a_2.a_3).b(event)
    }

    override fun onCancel() {
        val operation = callbackData as b0_2.c_2
        (animator as Animator).end()
        // Level 2 is `Log.VERBOSE`, so the message appears only when verbose logging is enabled
        // for that tag.
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.")
        }
    }

    override fun onComplete(task: Task<Any>) {
        if (task.isSuccessful) {
            val versionInfotask = task.result as s5.b_2
            val currentActivity = (animator as HomePageFragment).activity
            // A detached fragment has a null activity, and then nothing runs.
            if (currentActivity != null) {
                val installationTokenmyAppUpdateManager =
                    (callbackData as s5.g_2).a(
                        currentActivity,
                        versionInfotask
                    )
                installationTokenmyAppUpdateManager.addOnCompleteListener(
                    B.b_2(
                        23
                    )
                )
            }
        } else {
            Log.d("AAA", "AAAA")
        }
    }

    override fun then(task: Task<Any>): Any? {
        j_2.b(animator as j_2, callbackData as Date, task)
        // Returns the input task unchanged as the continuation's result.
        return task
    }
}
