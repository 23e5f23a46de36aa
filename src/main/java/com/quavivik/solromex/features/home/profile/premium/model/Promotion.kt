/*
 * Pairs an offer id with a period and keeps the fixed set of known promotional offer ids.
 */
package com.quavivik.solromex.features.home.profile.premium.model

data class Promotion(
    val offerId: String,
    val period: String,
) {
    companion object {
        private const val INTRODUCTIONARY_PROMOTION_YEARLY =
            "marine-weather-yearly-subscription-discount"
        private const val INTRODUCTIONARY_PROMOTION_MONTHLY = "marine-weather-monthly-discount"
        private const val INTRODUCTIONARY_PROMOTION_FREE_TRIAL = "freetrial-introprice"
        private const val PROMOTION_FREE_TRIAL = "freetrial"

        /**
         * Holds the four offer ids in declaration order. The constants are private, so outside
         * code reaches them only through this list.
         */
        val promotionIds = listOf(
            INTRODUCTIONARY_PROMOTION_YEARLY,
            INTRODUCTIONARY_PROMOTION_MONTHLY,
            INTRODUCTIONARY_PROMOTION_FREE_TRIAL,
            PROMOTION_FREE_TRIAL
        )
    }
}
