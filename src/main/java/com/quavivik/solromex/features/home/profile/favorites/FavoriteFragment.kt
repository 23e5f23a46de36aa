/*
 * Shows the signed-in user's favorites in a list, with a skeleton placeholder while they load, and
 * lets the user delete an entry, open its details or go to search. Favorites and deletions go
 * through the activity-shared DataViewModel, while FavoriteViewModel supplies errors and the
 * download button's state. The delete, response and changelog collectors all receive this
 * fragment. On every resume the download button is re-subscribed, and a one-time offline tooltip
 * may be shown once at least one favorite exists.
 */
package com.quavivik.solromex.features.home.profile.favorites

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import analytics.AnalyticsEvent
import com.quavivik.core.base.BaseFragment
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.ErrorResponse
import com.quavivik.core.model.PageView
import app.binding.BaseDownloadListBinding
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.quavivik.solromex.features.home.homePage.adapter.WeatherAdapter
import com.quavivik.solromex.features.view.download.DownloadButtonState
import hint.DownloadHint
import com.quavivik.solromex.viewModels.DataViewModel
import com.quavivik.solromex.viewModels.FavoriteViewModel
import com.quavivik.solromex.viewModels.MainViewModel
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.model.parameters.DeleteFavoriteParameter
import com.quavivik.solromex.R
import com.quavivik.solromex.main.MainActivity
import com.telriro.premiumhelper.PremiumHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.named

class FavoriteFragment : BaseFragment<BaseDownloadListBinding>(R.layout.fragment_favorites) {
    /**
     * These lazies are unsynchronized, so first access must stay on one thread; here they are
     * touched only from lifecycle callbacks and lifecycleScope coroutines, which run on the main
     * thread.
     */
    internal val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        this.getViewModel<FavoriteViewModel>()
    }

    internal val dataViewModel by lazy(LazyThreadSafetyMode.NONE) {
        this.getSharedViewModel<DataViewModel>()
    }

    private val mainViewModel by lazy(LazyThreadSafetyMode.NONE) {
        this.getSharedViewModel<MainViewModel>()
    }

    internal lateinit var weatherAdapter: WeatherAdapter
    /**
     * Stays null until onViewCreated binds the skeleton to the list.
     */
    internal var bindingHolder: RecyclerViewSkeletonScreen? = null
    /**
     * Kept so each resume can cancel the previous collectors before starting new ones; otherwise
     * they would pile up.
     */
    private var downloadStateJob: Job? = null

    private val settingsPrefs: SharedPreferences by inject(qualifier = named("settingsPrefs"))

    /**
     * Built on first use because it needs a context, which exists only once the fragment is
     * attached.
     */
    private val downloadPrompt by lazy {
        DownloadHint(requireContext(), R.string.offline_tooltip_text_favorites)
    }

    override fun onResume() {
        super.onResume()
        handleDownloadButtonState()
    }

    override val currentViewModel: BaseViewModel
        get() = viewModel

    override val remainingViewModels: List<BaseViewModel>
        get() = arrayListOf(dataViewModel)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.sendEvent(AnalyticsEvent.PAGE_VIEW, PageView.HOME)

        // setup adapter
        weatherAdapter = WeatherAdapter(
            { id, _ -> deleteFavorite(id) },
            ::details,
            mainViewModel.loginStatus.isLoggedIn
        )
        // The row count uses integer division, so a nearestCount of 45 gives 4 placeholder rows
        // and any value under 10 gives none.
        bindingHolder = Skeleton.bind(mBinding.recyclerView)
            .adapter(weatherAdapter)
            .load(R.layout.item_weather)
            .count(PreferencesUtils.nearestCount / 10)
            .show()

        mBinding.downloadButton.setDownloadClickListener(::handleDownloadState)

        // These coroutines use the view lifecycle, so they stop when the view is destroyed and
        // restart with a new view.
        viewLifecycleOwner.lifecycleScope.launch { DeleteResponseCollector(this@FavoriteFragment).collectDeleteResponses() }

        viewLifecycleOwner.lifecycleScope.launch { HandleResponseCoroutine(this, this@FavoriteFragment)() }

        viewLifecycleOwner.lifecycleScope.launch { ChangelogCollector(this@FavoriteFragment).collectChangelog() }

        viewLifecycleOwner.lifecycleScope.launch {
            // The cast assumes MainActivity hosts this fragment. Resetting the error keeps the
            // same error from being handled twice.
            viewModel.error.collect { state: ErrorResponse? ->
                if (state != null) {
                    (activity as MainActivity).userViewModel.hideProgress()
                    viewModel.changeError() // clear the handled error
                }
            }
        }

        // Load user's favorites
        dataViewModel.getFavorites()

        // navigation
        mBinding.titleLabel.setOnClickListener { openFavoritesAdd() }
        mBinding.refreshLayout.setOnRefreshListener { refreshFavorites() }
    }

    private fun deleteFavorite(packageId: String) {
        dataViewModel.deleteFavorite(DeleteFavoriteParameter(packageId))
    }

    /**
     * Calls updateStationsLater before asking for a fresh favorites load.
     */
    internal fun refreshFavorites() {
        dataViewModel.updateStationsLater()
        dataViewModel.getFavorites()
    }

    private fun details(packageId: String) {
        val action = FavoriteFragmentDirections.navToDetailsFragment(packageId)
        navigateTo(action)
    }

    private fun openFavoritesAdd() {
        val action = FavoriteFragmentDirections.navToSearchFragment(selectedWidgetName = null)
        navigateTo(action)
    }


    private fun handleDownloadState(view: View, state: DownloadButtonState) {
        when (state) {
            DownloadButtonState.OutOfDate,
            DownloadButtonState.Default -> {
                // If the fragment is detached, the context is null and no work is scheduled.
                context?.let {
                    dataViewModel.scheduleDataUpdateWork(it, type = "favorites")
                }
            }

            // The "else" branch ignores every other state.
            DownloadButtonState.Unavailable -> {
                PremiumHelper.getInstance().showPremiumOffering(
                    requireActivity(),
                    "Favorites action download"
                )
            }

            else -> {}
        }
    }

    private fun handleDownloadButtonState() {
        viewModel.subscribeForDownloadWork(requireContext(), settingsPrefs)
        downloadStateJob?.cancel()
        downloadStateJob = viewLifecycleOwner.lifecycleScope.launch {
            // This suspends until favorites emits once, and the emptiness check uses only that
            // first value.
            val favorites = dataViewModel.favorites.first()
            val isEmpty = favorites.data.isEmpty()

            // The two children run side by side, so the endless button-state collection does not
            // hold back the tooltip.
            launch {
                viewModel.downloadButtonState.collect { state: DownloadButtonState ->
                    mBinding.downloadButton.setState(state)
                }
            }
            launch {
                // The flag is set right after showing, so the tooltip appears once at most and
                // never for an empty list.
                if (!isEmpty && isAdded && !PreferencesUtils.isOfflineTooltipSavedFavorite) {
                    downloadPrompt.show(mBinding.downloadButton)
                    PreferencesUtils.markOfflineTooltipSavedFavorite()
                }
            }
        }
    }
}
