/*
 * Sends a purchase token to the promo use case on the IO dispatcher and exposes the latest
 * invitation result as a state flow, passing errors to errorHandle.
 */
package com.quavivik.solromex.viewModels

import androidx.lifecycle.viewModelScope
import com.quavivik.core.base.BaseViewModel
import com.quavivik.domain.model.parameters.PromoReceiptBody
import com.quavivik.domain.model.results.promo.InvitationResult
import com.quavivik.domain.usecase.BaseUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class InviteFriendsViewModel(
    private val promoBaseUseCase: BaseUseCase<PromoReceiptBody, Flow<InvitationResult>>,
): BaseViewModel() {

    /**
     * Starts as null until the first result arrives; StateFlow keeps only the latest value and
     * skips equal repeats.
     */
    private val _invitationResult = MutableStateFlow<InvitationResult?>(null)
    val invitationResult: StateFlow<InvitationResult?> = _invitationResult

    fun requestPromoInfo(purchaseToken: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // The token may be null and is passed as-is, paired with the fixed "sandbox" value.
            val parameter = PromoReceiptBody(purchaseToken, "sandbox")
            promoBaseUseCase.invoke(parameter)
                .catch { errorHandle(it) }
                .collect {
                    _invitationResult.value = it
                }
        }
    }
}
