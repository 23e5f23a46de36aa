/*
 * Lists station weather details in a RecyclerView and shows a five-row skeleton placeholder until
 * the shared WeatherFooterVM emits data. Setup runs when the base class reports the fragment
 * visible. It attaches the adapter, binds the skeleton over it, then starts collecting flows.
 * View-model errors appear as short toasts. The details view model is passed to the base as an
 * extra view model.
 */
package com.quavivik.solromex.features.details.weather

import android.content.SharedPreferences
import android.os.Bundle
import android.widget.Toast

import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import briridex.nextstack.com.briridex.R
import briridex.nextstack.com.briridex.databinding.FragmentWeatherFooterBinding

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.quavivik.core.base.BaseHeavyFragment
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.utils.getMessage
import com.quavivik.solromex.features.details.weather.adapter.WeatherFooterAdapter
import com.quavivik.solromex.viewModels.DetailsViewModel
import com.quavivik.solromex.viewModels.WeatherFooterVM

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.qualifier.named

class WeatherFooterFragment : BaseHeavyFragment<FragmentWeatherFooterBinding>(R.layout.fragment_weather_footer) {

    private val mViewModel by sharedViewModel<WeatherFooterVM>()
    private val mDetailsViewModel by sharedViewModel<DetailsViewModel>()
    private val sharedPreferences: SharedPreferences by inject(named("settingsPrefs"))
    /**
     * Built during construction, so the lazy preferences delegate is resolved as soon as the
     * fragment is instantiated.
     */
    private val adapter = WeatherFooterAdapter(sharedPreferences)
    private var skeleton: RecyclerViewSkeletonScreen? = null

    override val currentViewModel: BaseViewModel get() = mViewModel

    override val remainingViewModels: MutableList<BaseViewModel> get() = mutableListOf(mDetailsViewModel)

    override fun onFragmentIsVisible(savedInstanceState: Bundle?) {
        // The real adapter is attached first and also handed to the skeleton, which shows
        // placeholder rows until data arrives.
        initList()
        initListSkeleton()
        subscribeForDataChanges()
    }

    private fun initList() {
        mBinding.recyclerWeatherFooter.adapter = adapter
        mBinding.recyclerWeatherFooter.setHasFixedSize(true)
    }

    private fun initListSkeleton() {
        skeleton = Skeleton.bind(mBinding.recyclerWeatherFooter)
            .adapter(adapter)
            .load(R.layout.item_overview_bottom)
            .count(5)
            .show()
    }

    private fun subscribeForDataChanges() {
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the lifecycle is at least STARTED, so errors
            // raised in the background do not toast; null responses are skipped.
            mViewModel.error
                .flowWithLifecycle(lifecycle)
                .collect { response ->
                    response?.let {
                        Toast.makeText(context, it.getMessage(requireContext()), Toast.LENGTH_SHORT).show()
                    }
                }
        }
        lifecycleScope.launch {
            // Not lifecycle-gated like the error flow, so this keeps collecting until
            // lifecycleScope is cancelled.
            mViewModel.stationDetails.collect {
                // Null data shows the skeleton again and submits null, which clears the list; any
                // non-null list hides the skeleton and is displayed.
                it?.let { skeleton?.hide() } ?: skeleton?.show()
                adapter.submitList(it)
            }
        }
    }
}
