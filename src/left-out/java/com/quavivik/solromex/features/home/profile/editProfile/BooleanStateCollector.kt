package com.quavivik.solromex.features.home.profile.editProfile

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collecting keeps the boolean-state flow subscribed while started, though every value is dropped.
 */
internal class BooleanStateCollector(private val fragment: EditProfileFragment) :
    FlowCollector<Boolean?> {
    // Emitted states are received but not acted upon.
    override suspend fun emit(it: Boolean?) {
    }
}
