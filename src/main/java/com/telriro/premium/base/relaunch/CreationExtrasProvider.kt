package com.telriro.premium.base.relaunch

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : Lambda<CreationExtras>(0), () -> CreationExtras {

    // Falls back to the activity's default extras when no producer is given or it yields null.
    override fun invoke(): CreationExtras {
        // The producer is called again on every invocation. The activity defaults are read only
        // when needed.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
