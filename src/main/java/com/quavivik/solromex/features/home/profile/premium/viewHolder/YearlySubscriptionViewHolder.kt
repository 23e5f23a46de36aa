/*
 * Yearly subscription card with the same hooks as SubscriptionViewHolder, except that its shimmer
 * is started on bind and a zero-priced offer phase is labelled as a free trial. bind in the base
 * class decides which branch of setSubscriptionDetails runs, and toggleLoading swaps the info
 * container and the progress indicator.
 */
package com.quavivik.solromex.features.home.profile.premium.viewHolder

import android.view.View
import briridex.nextstack.com.briridex.R
import briridex.nextstack.com.briridex.databinding.ItemSubscriptionYearlyBinding
import com.android.billingclient.api.ProductDetails
import com.quavivik.core.remove
import com.quavivik.core.show
import com.quavivik.solromex.features.home.profile.premium.model.SubscriptionModel
import com.quavivik.solromex.util.compareTo
import com.quavivik.solromex.util.discountPercentage
import com.quavivik.solromex.util.localizedTitleRes

class YearlySubscriptionViewHolder(binding: ItemSubscriptionYearlyBinding) :
    SubscriptionBaseViewHolder<ItemSubscriptionYearlyBinding>(binding) {

    override fun setCardData(
        data: SubscriptionModel,
        discount: ProductDetails.PricingPhase,
    ) {
        // Unlike the standard card, the yearly card keeps its shimmer running after data is set.
        mBinding.containerShimmer.startShimmerAnimation()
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
            // Checked first, so a zero-priced offer gets the free-trial text and never reaches the
            // percentage branch.
            if (discount.priceAmountMicros == 0L) {
                mBinding.labelDiscount.apply {
                    visibility = View.VISIBLE
                    text = mBinding.root.context.getString(R.string.free_trial)
                }
            } else if (discount.compareTo(fullPrice) < 0) {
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

    /**
     * Same swap as the standard card: it hides the info container and shows the progress indicator
     * while loading, and does the reverse afterwards.
     */
    override fun toggleLoading(loading: Boolean) {
        if (loading) {
            mBinding.containerSubscriptionItemInfo.remove()
            mBinding.progressSubscription.show()
        } else {
            mBinding.progressSubscription.remove()
            mBinding.containerSubscriptionItemInfo.show()
        }
    }
}
