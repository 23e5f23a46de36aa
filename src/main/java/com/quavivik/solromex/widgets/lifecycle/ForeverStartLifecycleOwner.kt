package com.quavivik.solromex.widgets.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * A lifecycle owner that is moved to the started state as soon as it is created
 * and never leaves it.
 */
object ForeverStartLifecycleOwner : LifecycleOwner {
    /**
     * ON_START is sent when the object is first initialized, so every observer added later sees
     * STARTED at once.
     */
    private val mLifecycleRegistry: LifecycleRegistry =
        LifecycleRegistry(this).also { registry ->
            registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        }

    override val lifecycle: Lifecycle
        get() = mLifecycleRegistry

}
