package com.quavivik.solromex.features.home.profile.premium

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import briridex.nextstack.com.briridex.R
import briridex.nextstack.com.briridex.databinding.FragmentPremiumBinding
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.android.vending.billing.PlayStoreBillingClient
import com.bumptech.glide.Glide
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quavivik.core.base.BaseBottomFragment
import com.quavivik.core.model.PageView
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.solromex.features.home.adapter.ViewPagerAdapter
import com.quavivik.solromex.features.home.map.changelog.ChangelogBottomFragment
import com.quavivik.solromex.features.home.profile.premium.adapter.PremiumAdapter
import com.quavivik.solromex.features.home.profile.premium.adapter.SubscriptionAdapter
import com.quavivik.solromex.features.home.profile.premium.model.SubscriptionModel
import com.quavivik.solromex.features.home.profile.premium.model.SubscriptionType
import com.quavivik.solromex.features.home.profile.premium.view.ReviewView
import analytics.AnalyticsEvent
import analytics.Analytics
import com.quavivik.solromex.viewModels.MainViewModel
import com.quavivik.solromex.viewModels.PremiumViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PremiumFragment : BaseBottomFragment<FragmentPremiumBinding>(R.layout.fragment_premium),
    AcknowledgePurchaseResponseListener {

    private val mViewModel by viewModel<PremiumViewModel>()
    private val mMainViewModel by lazy { requireActivity().getViewModel<MainViewModel>() }

    private lateinit var skeleton: RecyclerViewSkeletonScreen

    private var currentProductDetails: ProductDetails? = null
    lateinit var billingClient: BillingClient
    private lateinit var purchasesUpdatedListener: PurchasesUpdatedListener
    private lateinit var subscriptionAdapter: SubscriptionAdapter

    var currentSubscriptionModel: SubscriptionModel? = null

    val purchasesResponseListener = PurchasesResponseListener { billingResult, purchases ->
        lifecycleScope.launch {
            if (purchases.isEmpty()) {
                Toast.makeText(
                    activity,
                    R.string.label_no_previous_purchases,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                purchases.forEach { purchase ->
                    prepareToAcknowledgePurchase(billingResult, purchase)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.sendEvent(AnalyticsEvent.PAGE_VIEW, PageView.PREMIUM)
        initView()
        initReviewPager()
        initImagePager()
        initRecycler()
        initListeners()
        initBilling()
        initRestorePurchase()
        connectionGooglePlay()
        initBlur()
        subscribeForChangelog()
        (behavior)?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun initView() {
        subscriptionAdapter = SubscriptionAdapter(
            selectedItem = { bySubs(it) }
        )
        skeleton = Skeleton.bind(mBinding.listSubscription)
            .adapter(subscriptionAdapter)
            .load(R.layout.item_subscription)
            .count(3)
            .show()
    }

    private fun initRecycler() {
        mBinding.listPremium.apply {
            adapter = PremiumAdapter().apply {
                setData(mViewModel.prepareTableInfo(context))
            }
        }
    }

    private fun initImagePager() {
        val views = prepareSliderImages()
        val texts = mViewModel.prepareSliderTexts()
        mBinding.viewPagerIllustrations.adapter = ViewPagerAdapter(views)
        mBinding.viewPagerIllustrations.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mBinding.labelContentTitle.setText(texts[position].first)
                mBinding.labelContentDescription.setText(texts[position].second)
            }
        })
        TabLayoutMediator(
            mBinding.tabLayoutIllustrations,
            mBinding.viewPagerIllustrations
        ) { _, _ -> }.attach()
    }

    private fun initReviewPager() {
        mBinding.viewPagerReviews.adapter = ViewPagerAdapter(prepareReviewViews())
        TabLayoutMediator(
            mBinding.tabLayoutReviews,
            mBinding.viewPagerReviews
        ) { _, _ -> }.attach()
    }

    private fun initBlur() {
        requireDialog().window?.let { window ->
            val rootView = window.findViewById<View>(android.R.id.content) as ViewGroup
            mBinding.containerBlurredDescription.setupWith(rootView).setBlurRadius(20F)
        }
    }

    private fun initListeners() {
        mBinding.actionBack.setOnClickListener {
            dismiss()
        }
        purchasesUpdatedListener =
            PurchasesUpdatedListener { billingResult, purchases ->
                val responseCode = billingResult.responseCode
                if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    purchases.forEach { purchase ->
                        lifecycleScope.launch {
                            currentSubscriptionModel?.let {
                                Analytics.sendEvent(
                                    AnalyticsEvent.BUY_SUBSCRIPTION,
                                    listOf(purchase, currentSubscriptionModel)
                                )
                            }
                            acknowledgePurchase(purchase)
                        }
                    }
                } else {
                    currentProductDetails?.let {
                        subscriptionAdapter.updateSubscriptionLoader(it.productId, isLoader = false)
                    }
                }
            }
    }

    private fun initBilling() {
        billingClient = PlayStoreBillingClient.newBuilder(requireContext())
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
    }

    private fun initRestorePurchase() {
        mBinding.labelRestorePurchase.setOnClickListener {
            lifecycleScope.launch {
                billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                    purchasesResponseListener
                )
            }
        }
        mBinding.labelTermsOfUse.setOnClickListener {
            findNavController().navigate(
                PremiumFragmentDirections.navToTermsOfUseFragment(
                    "terms"
                )
            )
            dismiss()
        }
        mBinding.labelPrivacyPolicy.setOnClickListener {
            findNavController().navigate(
                PremiumFragmentDirections.navToTermsOfUseFragment(
                    "privacy"
                )
            )
            dismiss()
        }
    }

    private fun subscribeForChangelog() {
        lifecycleScope.launch {
            mViewModel.getChangelog()
            mViewModel.changeLog.collect { changeLog ->
                changeLog?.items?.let {
                    if (childFragmentManager.findFragmentByTag("CHANGE_LOG_FRAGMENT_KEY") != null) {
                        return@collect
                    }
                    ChangelogBottomFragment().apply {
                        arguments = bundleOf("CHANGE_LOG_KEY" to changeLog)
                    }.show(childFragmentManager, "CHANGE_LOG_FRAGMENT_KEY")
                }
            }
        }
    }

    private fun prepareSliderImages(): List<View> {
        return listOf(
            R.drawable.premium_illustration_1,
            R.drawable.premium_illustration_2,
            R.drawable.premium_illustration_3,
            R.drawable.premium_illustration_4,
            R.drawable.premium_illustration_5,
            R.drawable.premium_illustration_6
        ).map {
            ImageView(requireContext()).apply {
                elevation = -1f
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                Glide.with(this)
                    .load(it)
                    .fitCenter()
                    .into(this)
            }
        }
    }

    private fun prepareReviewViews(): List<View> = mViewModel.prepareReviewData().map {
        return@map ReviewView(requireContext()).apply {
            setTitle(it.title)
            setReview(it.description, it.rating)
            setCountry(it.country)
        }
    }

    private fun connectionGooglePlay() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    checkSubscriptionStatus {
                        querySkuDetails(it)
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.d("TEST", "onBillingServiceDisconnected")
            }
        })
    }

    fun querySkuDetails(subscribedProductId: String?) {
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .setProductId(SubscriptionType.Yearly.productId)
                .build(),
            QueryProductDetailsParams.Product.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .setProductId(SubscriptionType.Monthly.productId)
                .build(),
            QueryProductDetailsParams.Product.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .setProductId(SubscriptionType.Weekly.productId)
                .build()
        )
        val productDetailsParams =
            QueryProductDetailsParams.newBuilder().setProductList(productList)
        lifecycleScope.launch {
            val productDetailsResult =
                billingClient.queryProductDetails(productDetailsParams.build())
            val skusList = arrayListOf<SubscriptionModel>()
            subscriptionAdapter.updateData(skusList)
            productDetailsResult.productDetailsList?.sortedByDescending {
                it.subscriptionOfferDetails?.getOrNull(0)?.pricingPhases?.pricingPhaseList?.getOrNull(
                    0
                )?.priceAmountMicros
            }?.forEach {
                val amount =
                    it.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.first()?.formattedPrice
                skusList.add(
                    SubscriptionModel(
                        productDetails = it,
                        isSubscribed = subscribedProductId == it.productId,
                    )
                )
            }
            subscriptionAdapter.updateData(skusList)
            if (skusList.isNotEmpty()) {
                skeleton.hide()
            }
        }
    }

    private fun bySubs(subscriptionModel: SubscriptionModel) {
        currentSubscriptionModel = subscriptionModel
        val productDetails = subscriptionModel.productDetails
        val offerToken =
            productDetails.subscriptionOfferDetails?.getOrNull(0)?.offerToken
        if (offerToken != null) {
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build()
            )
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
            activity?.let { billingClient.launchBillingFlow(it, billingFlowParams) }
        }
        this.currentProductDetails = productDetails
    }

    internal suspend fun acknowledgePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                withContext(Dispatchers.IO) {
                    billingClient.acknowledgePurchase(
                        acknowledgePurchaseParams.build(),
                        this@PremiumFragment
                    )
                }
            }
        }
    }

    internal suspend fun prepareToAcknowledgePurchase(
        billingResult: BillingResult,
        purchase: Purchase
    ) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> withContext(Dispatchers.IO) {
                acknowledgePurchase(purchase)
            }

            else -> {

            }
        }
    }

    private fun checkSubscriptionStatus(onResult: (String?) -> Unit) {
        if (!isAdded) {
            return
        }
        lifecycleScope.launch {
            val purchases = withContext(Dispatchers.IO) {
                billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            }

            if (purchases.purchasesList.isEmpty()) {
                PreferencesUtils.saveSubscription(false)
                mMainViewModel.updateSubscriptionStatus(hasSubscription = false)
                onResult(null)
            } else {
                var subscribedProductId: String? = null
                purchases.purchasesList.forEach { purchase ->
                    val type = object : TypeToken<Map<String, String>>() {}.type
                    val map = Gson().fromJson<Map<String, String>>(purchase.originalJson, type)
                    if (map["purchaseState"]?.toIntOrNull() == 0) {
                        PreferencesUtils.saveSubscription(true)
                        mMainViewModel.updateSubscriptionStatus(hasSubscription = true)
                        subscribedProductId = purchase.products.first()
                    } else {
                        PreferencesUtils.saveSubscription(false)
                        mMainViewModel.updateSubscriptionStatus(hasSubscription = false)
                    }
                }
                onResult(subscribedProductId)
            }
        }
    }

    private fun updateSubscriptionList(productId: String) {
        subscriptionAdapter.updateSubscriptionState(productId)
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        checkSubscriptionStatus { subscribedProductId ->
            subscribedProductId?.let {
                updateSubscriptionList(it)
            }
        }
    }
}
