/*
 * Subclasses ActivityCallbacksAdapter only to make onActivityCreated do nothing, inheriting every
 * other callback.
 */
package app.ads2

import android.app.Activity
import android.os.Bundle
import app.sheet.ActivityCallbacksAdapter

class ActivityLifecycleAdapter : ActivityCallbacksAdapter() {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        /* no-op */
    }
}
