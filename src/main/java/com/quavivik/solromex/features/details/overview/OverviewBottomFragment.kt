/*
 * Shows a list of weather overview rows that are fed by the shared OverviewBottomViewModel, with
 * DetailsViewModel passed to the base fragment as an extra view model. When the fragment becomes
 * visible it logs a page view and covers the list with a skeleton placeholder. It then starts two
 * collectors. A non-null weather result hides the skeleton and is turned into rows using the saved
 * unit preferences. A null result shows the skeleton again and clears the rows. Each non-null
 * error hides the skeleton, shows a toast and is then passed back to changeError.
 */
package com.quavivik.solromex.features.details.overview

import android.os.Bundle
import android.widget.Toast

import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import briridex.nextstack.com.briridex.R
import briridex.nextstack.com.briridex.databinding.FragmentOverviewBottomBinding

import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.quavivik.core.base.BaseHeavyFragment
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.PageView
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.getMessage
import com.quavivik.solromex.features.details.overview.adapter.OverviewBottomAdapter
import com.quavivik.solromex.features.details.overview.model.OverviewResultData
import analytics.AnalyticsEvent
import analytics.Analytics
import com.quavivik.solromex.viewModels.DetailsViewModel
import com.quavivik.solromex.viewModels.OverviewBottomViewModel

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OverviewBottomFragment :
    BaseHeavyFragment<FragmentOverviewBottomBinding>(R.layout.fragment_overview_bottom) {

    private val mViewModel: OverviewBottomViewModel by sharedViewModel()
    private val mDetailsViewModel: DetailsViewModel by sharedViewModel()
    private var skeleton: SkeletonScreen? = null
    private var adapter: OverviewBottomAdapter = OverviewBottomAdapter()
    override val currentViewModel: BaseViewModel
        get() = mViewModel
    /**
     * Each access builds a new list.
     */
    override val remainingViewModels: MutableList<BaseViewModel>
        get() = mutableListOf(mDetailsViewModel)

    override fun onFragmentIsVisible(savedInstanceState: Bundle?) {
        Analytics.sendEvent(AnalyticsEvent.PAGE_VIEW, PageView.OVERVIEW)
        initListSkeleton()
        subscribeForWeatherData()
        subscribeForErrors()
    }

    private fun initListSkeleton() {
        mBinding.listDetails.isNestedScrollingEnabled = false
        // Eight placeholder rows with the item_overview_bottom layout stand in until the first
        // result arrives.
        skeleton = Skeleton.bind(mBinding.listDetails)
            .adapter(adapter)
            .load(R.layout.item_overview_bottom)
            .count(8)
            .show()
    }

    private fun subscribeForWeatherData() = lifecycleScope.launch {
        // This collection is not wrapped in flowWithLifecycle, so it keeps running for the whole
        // lifecycleScope, including while the fragment is stopped.
        mViewModel.weatherResponse.collect {
            if (it != null) {
                skeleton?.hide()
                setData(it)
            } else {
                skeleton?.show()
                adapter.submitList(emptyList())
            }
        }
    }

    private fun subscribeForErrors() = lifecycleScope.launch {
        // flowWithLifecycle collects only while the lifecycle is at least STARTED.
        mViewModel.error.flowWithLifecycle(lifecycle).collect { errorResponse ->
            if (errorResponse != null) {
                skeleton?.hide()
                context?.let {
                    val message =
                        if (errorResponse.message != null) errorResponse.getMessage(requireContext()) else "Error"
                    Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
                }
                mViewModel.changeError()
            }
        }
    }

    private fun setData(result: OverviewResultData) {
        // The units are read on every result, so a changed preference applies the next time data
        // is emitted.
        val tempType = PreferencesUtils.tempType
        val pressureType = PreferencesUtils.pressureType
        val speedType = PreferencesUtils.speedType
        val list = mViewModel.prepareOverviewData(
            context = requireContext(),
            result = result,
            tempType = tempType,
            pressure = pressureType,
            speedType = speedType
        )
        adapter.submitList(list)
        // The adapter is attached again after submitList, so the list shows the real rows in place
        // of the skeleton.
        mBinding.listDetails.adapter = adapter
    }
}
