/*
 * Requests promo invitation info for a package name and keeps the latest result in a state flow
 * for the UI. requestPromoInfo runs the use case on the IO dispatcher inside viewModelScope.
 * Errors go to the base class's handleError, and each emitted result replaces the state value.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.quavivik.domain.model.parameters.PromoReceiptBody
import com.quavivik.domain.model.results.promo.InvitationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import usecase.UseCase

class InviteFriendsViewModel(private val promoUseCase: UseCase<PromoReceiptBody, Flow<InvitationResult>>) :
    BaseViewModel() {

    /**
     * Stays null until the first result arrives, so observers must handle the empty state.
     */
    private val invitationState: MutableStateFlow<InvitationResult?> = MutableStateFlow(null)

    fun getInvitationFlow(): StateFlow<InvitationResult?> = invitationState

    fun requestPromoInfo(packageName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val requestBody = PromoReceiptBody(packageName = packageName, sectionId = "sandbox")
            promoUseCase.invoke(requestBody)
                .catch(
                    action = {
                        handleError(it)
                    }
                )
                .collect {
                    // Setting value from the IO thread is allowed for StateFlow, and a result
                    // equal to the current one does not notify collectors.
                    invitationState.value = it
                }
        }
    }

}
