/*
 * Shared bind logic for subscription cards whose layout binding T is chosen by a subclass. bind
 * reads the offer and full pricing phases through the billing util extensions. When both exist, it
 * drives the subclass hooks in a fixed order: setCardData, then setSubscriptionDetails when one of
 * its cases applies, then toggleLoading. formatPrice and formatDescription are helpers that the
 * subclasses call from setCardData to fill the price labels.
 */
package com.quavivik.solromex.features.home.profile.premium.viewHolder

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import briridex.nextstack.com.briridex.R
import com.android.billingclient.api.ProductDetails
import com.quavivik.solromex.features.home.profile.premium.model.SubscriptionModel
import com.quavivik.solromex.features.home.profile.premium.model.SubscriptionType
import com.quavivik.solromex.util.activePromotion
import com.quavivik.solromex.util.fullPrice
import com.quavivik.solromex.util.offerPrice
import com.quavivik.solromex.util.periodFormatted

abstract class SubscriptionBaseViewHolder<T : ViewDataBinding>(
    protected val mBinding: T,
) : RecyclerView.ViewHolder(mBinding.root) {

    fun bind(data: SubscriptionModel) {
        val offerPrice = data.productDetails.offerPrice
        val fullPrice = data.productDetails.fullPrice

        // Without both phases nothing is touched, so a recycled holder keeps whatever it showed
        // before, loading state included.
        if (offerPrice == null || fullPrice == null) return
        setCardData(data, offerPrice)
        // Subscribed wins over a promotion; with no promotion and no subscription,
        // setSubscriptionDetails is skipped and the badges keep their previous state.
        if (data.productDetails.activePromotion != null && !data.isSubscribed) {
            setSubscriptionDetails(false, offerPrice, fullPrice)
        } else if (data.isSubscribed) {
            setSubscriptionDetails(true, offerPrice, fullPrice)
        }
        toggleLoading(data.isLoading)
    }

    protected fun formatPrice(pricingPhase: ProductDetails.PricingPhase): String {
        return pricingPhase.formattedPrice
    }

    /**
     * With an active promotion, the text names the promotion period when it is not blank, followed
     * by the full price; without one, it falls back to a per-period price derived from the given
     * phase and chosen by the product id.
     */
    protected fun formatDescription(
        details: ProductDetails,
        phase: ProductDetails.PricingPhase,
    ): String {
        val resources = itemView.resources
        return details.activePromotion?.let {
            if (it.period.isNotBlank()) {
                resources.getString(
                    R.string.offer_first_period_then_format,
                    it.periodFormatted(itemView.context),
                    details.fullPrice?.formattedPrice
                )
            } else {
                resources.getString(
                    R.string.offer_then_format,
                    details.fullPrice?.formattedPrice
                )
            }
        } ?: SubscriptionType.fromProductId(details.productId).let {
            // Types other than Yearly and Monthly give an empty description.
            when (it) {
                SubscriptionType.Yearly -> {
                    resources.getString(
                        R.string.monthly_price_format,
                        phase.priceAmountMicros / 1_000_000f / 12,
                        phase.priceCurrencyCode
                    )

                }

                SubscriptionType.Monthly -> {
                    resources.getString(
                        R.string.weekly_price_format,
                        phase.priceAmountMicros / 1_000_000f / 7,
                        phase.priceCurrencyCode
                    )
                }

                else -> ""
            }
        }
    }

    /**
     * discount is the offer-price phase that bind has already checked for null.
     */
    abstract fun setCardData(data: SubscriptionModel, discount: ProductDetails.PricingPhase)
    abstract fun setSubscriptionDetails(
        hasSubscription: Boolean,
        discount: ProductDetails.PricingPhase,
        fullPrice: ProductDetails.PricingPhase,
    )

    abstract fun toggleLoading(loading: Boolean)
}
