/*
 * Standard subscription card built on SubscriptionBaseViewHolder: it fills the title, offer price
 * and description, and shows either a subscribed label or a percentage discount badge. While
 * loading, it swaps the info block for a progress indicator. Its shimmer is stopped on every bind.
 */
package com.quavivik.solromex.features.home.profile.premium.viewHolder

import android.view.View
import briridex.nextstack.com.briridex.R
import briridex.nextstack.com.briridex.databinding.ItemSubscriptionBinding
import com.android.billingclient.api.ProductDetails
import com.quavivik.core.remove
import com.quavivik.core.show
import com.quavivik.solromex.features.home.profile.premium.model.SubscriptionModel
import com.quavivik.solromex.util.compareTo
import com.quavivik.solromex.util.discountPercentage
import com.quavivik.solromex.util.localizedTitleRes

class SubscriptionViewHolder(binding: ItemSubscriptionBinding) :
    SubscriptionBaseViewHolder<ItemSubscriptionBinding>(binding) {

    override fun setCardData(
        data: SubscriptionModel,
        discount: ProductDetails.PricingPhase,
    ) {
        mBinding.containerShimmer.stopShimmerAnimation()
        mBinding.labelTitle.setText(data.productDetails.localizedTitleRes)
        mBinding.labelPrice.text = formatPrice(discount)
        mBinding.labelPriceDescription.text = formatDescription(data.productDetails, discount)
    }

    override fun setSubscriptionDetails(
        hasSubscription: Boolean,
        discount: ProductDetails.PricingPhase,
        fullPrice: ProductDetails.PricingPhase,
    ) {
        if (!hasSubscription) {
            // INVISIBLE keeps the label's space in the layout.
            mBinding.labelSubscribed.visibility = View.INVISIBLE
            // The discount badge appears only when the offer phase compares lower than the full
            // price; otherwise labelDiscount is not touched and keeps its current visibility and
            // text.
            if (discount.compareTo(fullPrice) < 0) {
                mBinding.labelDiscount.apply {
                    visibility = View.VISIBLE
                    text = mBinding.root.context.getString(
                        R.string.discount_format,
                        discount.discountPercentage(fullPrice)
                    )
                }
            }
        } else if (hasSubscription) {
            // A subscribed card shows the label and takes the discount badge out of the layout
            // with GONE.
            mBinding.labelSubscribed.visibility = View.VISIBLE
            mBinding.labelDiscount.visibility = View.GONE
        }
    }

    override fun toggleLoading(loading: Boolean) {
        // Swaps the info container and the progress indicator with the core remove and show
        // extensions.
        if (loading) {
            mBinding.containerSubscriptionItemInfo.remove()
            mBinding.progressSubscription.show()
        } else {
            mBinding.progressSubscription.remove()
            mBinding.containerSubscriptionItemInfo.show()
        }
    }
}
