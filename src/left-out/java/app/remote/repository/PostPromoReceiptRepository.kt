/*
 * Sends a promo receipt body to the API and emits the response once; with no flowOn, the request
 * runs in the collector's coroutine context.
 */
package app.remote.repository

import com.quavivik.domain.model.parameters.PromoReceiptBody
import com.quavivik.domain.repository.PointsRepository
import com.quavivik.remote.api.ApiService
import kotlinx.coroutines.flow.flow

class PostPromoReceiptRepository(private val apiService: ApiService) : PointsRepository {

    override fun getPromo(body: PromoReceiptBody) = flow {
        emit(apiService.getPromo(body))
    }

}
