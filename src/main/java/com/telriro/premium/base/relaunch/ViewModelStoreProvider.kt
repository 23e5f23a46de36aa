/*
 * Returns the activity's ViewModelStore on each call, so a view model created lazily is kept in
 * and reused from that activity.
 */
package com.telriro.premium.base.relaunch

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(private val activity: ComponentActivity) : Lambda<ViewModelStore>(0), () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
