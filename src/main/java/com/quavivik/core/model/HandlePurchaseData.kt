/*
 * Carries one purchase record's fields. As a plain class it compares by identity, not by field
 * values.
 */
package com.quavivik.core.model

class HandlePurchaseData(
    val orderId: String,
    val packageName: String,
    val productId: String,
    val purchaseTime: Long,
    val purchaseState: Int,
    val purchaseToken: String,
    val autoRenewing: Boolean,
    val acknowledged: Boolean
)
