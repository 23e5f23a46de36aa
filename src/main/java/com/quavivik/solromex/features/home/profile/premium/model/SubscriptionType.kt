/*
 * Ties each of three subscription types to a store product id, and maps a product id back to its
 * type.
 */
package com.quavivik.solromex.features.home.profile.premium.model

sealed class SubscriptionType(val productId: String) {
    object Yearly : SubscriptionType(SUBS_YEARLY)
    object Monthly : SubscriptionType(SUBS_MONTHLY)
    object Weekly : SubscriptionType(SUBS_WEEKLY)

    companion object {
        private const val SUBS_YEARLY = "com.quavivik.briridex.yearly"
        private const val SUBS_MONTHLY = "com.quavivik.briridex.monthly"
        private const val SUBS_WEEKLY = "com.quavivik.briridex.weekly"

        /**
         * Only the monthly and weekly ids match exactly. Any other string, including the yearly
         * id, an unknown id or an empty string, falls through to Yearly, so "abc" gives Yearly.
         */
        fun fromProductId(productId: String): SubscriptionType {
            return when (productId) {
                SUBS_MONTHLY -> Monthly
                SUBS_WEEKLY -> Weekly
                else -> Yearly
            }
        }
    }
}
