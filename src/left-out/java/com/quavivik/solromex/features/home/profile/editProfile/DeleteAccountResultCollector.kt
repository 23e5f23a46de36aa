/*
 * Forwards each non-null delete-account result to the edit-profile view model's onAccountDeleted
 * without reading its contents. Null emissions are ignored.
 */
package com.quavivik.solromex.features.home.profile.editProfile

import com.quavivik.domain.model.results.DeleteAccountResult
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteAccountResultCollector(private val fragment: EditProfileFragment) :
    FlowCollector<DeleteAccountResult?> {
    override suspend fun emit(value: DeleteAccountResult?) {
        value?.let {
            getEditProfileViewModelOf(fragment).onAccountDeleted()
        }
    }
}
