/*
 * Derives display data from Play Billing product details, reading only the first subscription
 * offer's pricing phases for the introductory, offer and full prices. The active promotion comes
 * from the first offer whose id is in Promotion.promotionIds. Pricing phases compare by micro
 * amount, which discountPercentage uses to turn two phases into a whole-number percentage.
 */
package com.quavivik.solromex.util

import android.content.Context
import briridex.nextstack.com.briridex.R
import com.android.billingclient.api.ProductDetails
import com.quavivik.solromex.features.home.profile.premium.model.Promotion
import com.quavivik.solromex.features.home.profile.premium.model.SubscriptionType

val ProductDetails.localizedTitleRes: Int
    get() {
        // The when has no else, so every SubscriptionType case needs a title here.
        return when (SubscriptionType.fromProductId(productId)) {
            SubscriptionType.Weekly -> R.string.weekly
            SubscriptionType.Monthly -> R.string.monthly
            SubscriptionType.Yearly -> R.string.yearly
        }
    }

// The first phase is an introductory price only when it is cheaper than the following phase
val ProductDetails.introductoryPrice: ProductDetails.PricingPhase?
    get() {
        // Any null step in this chain leaves both prices null and returns null.
        val pricingPhases =
            subscriptionOfferDetails
                ?.getOrNull(0)
                ?.pricingPhases
                ?.pricingPhaseList

        val firstPrice = pricingPhases?.getOrNull(0)?.priceAmountMicros
        val secondPrice = pricingPhases?.getOrNull(1)?.priceAmountMicros

        // For example, 990000 then 4990000 micros returns the first phase, while a free first
        // phase or equal prices return null.
        return if (firstPrice != null &&
            secondPrice != null &&
            firstPrice > 0 &&
            secondPrice > 0 &&
            firstPrice < secondPrice
        ) {
            pricingPhases?.getOrNull(0)
        } else {
            null
        }
    }

val ProductDetails.activePromotion: Promotion?
    get() {
        val offerDetails = subscriptionOfferDetails ?: return null
        // Pairs each offer id with its first tag lazily and stops at the first listed promotion
        // id.
        return offerDetails
            .asSequence()
            .map { details ->
                val offerId = details.offerId.orEmpty()
                val tag = details.offerTags.firstOrNull().orEmpty()
                offerId to tag
            }
            .firstOrNull { (offerId, _) -> offerId in Promotion.promotionIds }
            ?.let { (offerId, tag) ->
                Promotion(offerId, tag)
            }
    }

// Matches periods such as "offer-3-d": a count followed by a unit (day, month, year, week)
private val offerPeriodRegex = Regex("offer-(\\d+)-([dmyw])")

fun Promotion.periodFormatted(context: Context): String {
    // The pattern may match anywhere in period, and no match yields an empty string.
    val result = offerPeriodRegex.find(period)
    return if (result != null) {
        val (count, unit) = result.destructured

        val unitStr =
            when (unit) {
                "d" -> context.getString(R.string.promotion_period_day)
                "w" -> context.getString(R.string.promotion_period_week)
                "m" -> context.getString(R.string.promotion_period_month)
                "y" -> context.getString(R.string.promotion_period_year)
                else -> ""
            }
        // For "offer-3-d", count is "3" and unit is "d", giving "3" plus the localized day word.
        count + " " + unitStr
    } else {
        ""
    }
}

val ProductDetails.offerPrice: ProductDetails.PricingPhase?
    get() {
        // first() throws when the phase list is empty rather than returning null.
        return subscriptionOfferDetails
            ?.getOrNull(0)
            ?.pricingPhases
            ?.pricingPhaseList
            ?.first()
    }

val ProductDetails.fullPrice: ProductDetails.PricingPhase?
    get() {
        // last() also throws on an empty phase list.
        return subscriptionOfferDetails
            ?.getOrNull(0)
            ?.pricingPhases
            ?.pricingPhaseList
            ?.last()
    }

fun ProductDetails.PricingPhase.discountPercentage(from: ProductDetails.PricingPhase?): Int {
    // When from is strictly dearer and prices are non-negative, its amount is positive, so the
    // division never divides by zero.
    if (from == null || this >= from) return 0
    return calculateDiscountPercentage(priceAmountMicros, from.priceAmountMicros)
}

/**
 * Lets phases use < and >= by comparing their micro amounts only.
 */
operator fun ProductDetails.PricingPhase.compareTo(value: ProductDetails.PricingPhase): Int {
    return priceAmountMicros.compareTo(value.priceAmountMicros)
}

private fun calculateDiscountPercentage(
    discount: Long,
    price: Long
): Int {
    // Integer division truncates, so 4990000 against 9990000 gives 49, and the result is 51.
    return 100 - (discount * 100 / price).toInt()
}
