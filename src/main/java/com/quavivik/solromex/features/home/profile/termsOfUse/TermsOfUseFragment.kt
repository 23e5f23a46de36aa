/*
 * Shows either the privacy policy or the terms of use in a WebView, choosing the page from a "url"
 * argument. When the activity is created, the screen shows the activity's progress indicator and
 * makes the toolbar back button pop the back stack. It then calls getData, which maps the argument
 * to a toolbar title, a page-view analytics event and a fixed address for openWebView. openWebView
 * configures the WebView and installs a client that reloads blank-titled pages, counting in
 * reloadCounter, before hiding progress and showing the view.
 */
package com.quavivik.solromex.features.home.profile.termsOfUse

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.findNavController
import briridex.nextstack.com.briridex.R
import app.binding.WebToolbarBinding
import com.quavivik.core.base.BaseFragment
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.PageView
import com.quavivik.core.show
import com.quavivik.solromex.main.MainActivity
import analytics.AnalyticsEvent
import analytics.Analytics
import com.quavivik.solromex.viewModels.TermsOfUseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class TermsOfUseFragment : BaseFragment<WebToolbarBinding>(R.layout.fragment_terms_of_use) {

    override val currentViewModel: BaseViewModel
        get() = mViewModel

    private val mViewModel: TermsOfUseViewModel by viewModel()
    /**
     * Never reset, so every page load in this fragment shares one retry budget of
     * MAX_RELOAD_COUNT.
     */
    private var reloadCounter = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as MainActivity).userViewModel.showProgress()
        mBinding.toolbar.actionBack.setOnClickListener {
            findNavController().popBackStack()
        }
        // If the argument matches neither page, no load starts and the progress indicator shown
        // above stays visible.
        getData()
    }

    private fun openWebView(url: String?) {
        mBinding.webView.apply {
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            settings.domStorageEnabled = true
            settings.javaScriptEnabled = true
            settings.loadWithOverviewMode = true
            webChromeClient = WebChromeClient()
            url?.let { loadUrl(it) }
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    // A blank title means the page did not render; retry a limited number of times
                    if (view.title?.isBlank() == true && reloadCounter < MAX_RELOAD_COUNT) {
                        // If every load has a blank title, finishes one to five reload (counter 1
                        // to 5), and the sixth finish shows the view anyway.
                        reloadCounter++
                        view.reload()
                    } else {
                        // The callback can run after the fragment is detached, when activity is
                        // null and the cast would throw.
                        if (activity != null) {
                            (activity as MainActivity).userViewModel.hideProgress()
                        }
                        this@apply.show()
                    }
                }

                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of handing the URL to another app.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    url?.let { loadUrl(it) }
                    return true
                }
            }
        }
    }

    private fun getData() {
        arguments?.let { bundle ->
            bundle.takeIf { it.containsKey("url") }?.let {
                // A missing key, a null string, or any value other than "privacy" or "terms"
                // leaves the screen without a page.
                it.getString("url")?.let { targetUrl ->
                    when (targetUrl) {
                        "privacy" -> {
                            mBinding.toolbar.setTitle(getString(R.string.label_privacy_policy))
                            Analytics.sendEvent(AnalyticsEvent.PAGE_VIEW, PageView.PRIVACY_POLICY)
                            openWebView("https://harbor-forecast.example/privacy")
                        }
                        "terms" -> {
                            mBinding.toolbar.setTitle(getString(R.string.label_terms_of_use))
                            Analytics.sendEvent(AnalyticsEvent.PAGE_VIEW, PageView.TERMS_OF_USE)
                            openWebView("https://harbor-forecast.example/terms")
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val MAX_RELOAD_COUNT = 5
    }
}
