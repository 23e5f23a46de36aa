package com.quavivik.domain.model.parameters

/**
 * Body of POST v1/promo/receipt: the purchase token and the store environment.
 */
data class PromoReceiptBody(
    val purchaseToken: String?,
    val environment: String
)
