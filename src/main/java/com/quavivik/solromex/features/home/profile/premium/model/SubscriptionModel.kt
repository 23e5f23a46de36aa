package com.quavivik.solromex.features.home.profile.premium.model

import com.android.billingclient.api.ProductDetails

/**
 * One subscription offer on the premium screen: the store's product, whether the user holds it,
 * and whether its purchase is in progress.
 */
data class SubscriptionModel(
    val productDetails: ProductDetails,
    val isSubscribed: Boolean,
    val isLoading: Boolean = false
)
