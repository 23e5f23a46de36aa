package com.quavivik.solromex.features.home.profile.favorites

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import adapter.WeatherAdapter
import analytics.AnalyticsEvent
import base.BaseBindingFragment
import base.BaseViewModel
import app.binding.BaseDownloadListBinding
import app.download.DownloadState
import download.setupDownloadButton
import extensions.lifecycleScope
import holder.BindingHolder
import app.model.AppScreen
import model.ChangelogState
import prompt.animatedPrompt
import app.viewmodel.DataViewModel
import app.viewmodel.FavoriteViewModel
import app.viewmodel.MainViewModel
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.domain.model.parameters.DeleteFavoriteParameter
import com.quavivik.solromex.R
import com.quavivik.solromex.main.MainActivity
import com.telriro.premiumhelper.PremiumHelper
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.getSharedViewModel
import org.koin.android.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.named

class FavoriteFragment : BaseBindingFragment<BaseDownloadListBinding>(R.layout.fragment_favorite) {
    override val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        this.getViewModel<FavoriteViewModel>()
    }

    private val dataViewModel by lazy(LazyThreadSafetyMode.NONE) {
        this.getSharedViewModel<DataViewModel>()
    }

    private val mainViewModel by lazy(LazyThreadSafetyMode.NONE) {
        this.getSharedViewModel<MainViewModel>()
    }

    private lateinit var weatherAdapter: WeatherAdapter
    private var bindingHolder: BindingHolder? = null

    private val settingsPrefs: SharedPreferences by inject(qualifier = named("settingsPrefs"))

    private val downloadPrompt by animatedPrompt(
        messageId = R.string.offline_tooltip_text_favorites
    )

    /**
     * Runs on every resume, so the download button state and the prompt are rechecked each time
     * the screen returns.
     */
    override fun onResume() {
        super.onResume()
        handleDownloadButtonState()
    }

    override val viewModels: ArrayList<BaseViewModel>
        get() = arrayListOf(dataViewModel)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        screenEvent(AppScreen.HOME, AnalyticsEvent.PAGE_VIEW)

        // setup adapter
        weatherAdapter = WeatherAdapter(
            { deleteFavorite(it) },
            ::details,
            mainViewModel.loginStatus.isLoggedIn
        )
        bindingHolder = BindingHolder.Builder(binding.recyclerView)
            .setAdapter(weatherAdapter)
            .setLayout(R.layout.item_weather)
            .setSpanCount(PreferencesUtils.nearestCount / 10)
            .build()

        binding.actionDownload.setupDownloadButton(
            onDownloadState = ::handleDownloadState
        )

        // Each collector gets its own launch because collect suspends until the scope ends and
        // would block anything after it.
        lifecycleScope.launch { deleteResponseCollector() }

        lifecycleScope.launch { handleResponseCoroutine() }

        lifecycleScope.launch {
            viewModel.changelogState.collect { state: ChangelogState? ->
                if (state != null) {
                    (activity as MainActivity).userViewModel.hideLoading()
                    viewModel.clearError() // clear the handled error
                }
            }
        }

        lifecycleScope.launch { handleErrorCoroutine() }

        // Load user's favorites
        dataViewModel.loadFavorites()

        // navigation
        binding.titleLabel.setOnClickListener { openFavoritesAdd() }
        binding.refreshLayout.setOnRefreshListener { refreshFavorites() }

        lifecycleScope.launch { changelogCollector() }

        lifecycleScope.launch { handleUserStateCollector() }
    }

    private fun deleteFavorite(packageId: String) {
        dataViewModel.deleteFavorite(DeleteFavoriteParameter(packageId))
    }

    private fun refreshFavorites() {
        // The flag is set before loading so the load that follows sees it.
        dataViewModel.markForceRefresh()
        dataViewModel.loadFavorites()
    }

    private fun details(packageId: String) {
        val action = DestinationRegistry.Actions.detailsAction(packageId)
        navigate(action)
    }

    private fun openFavoritesAdd() {
        val action = DestinationRegistry.Actions.addFavoriteAction(storyId = null)
        navigate(action)
    }


    private fun handleDownloadState(view: View, state: DownloadState) {
        when (state) {
            // OutOfDate and Default both record the screen; other states not listed do nothing.
            DownloadState.OutOfDate,
            DownloadState.Default -> {
                // Without an attached context no tracking happens.
                context?.let {
                    dataViewModel.trackScreen(it, screenName = "favorites")
                }
            }

            DownloadState.Unavailable -> {
                PremiumHelper.getInstance().a0(
                    requireActivity(),
                    "Favorites action download"
                )
            }

            else -> {}
        }
    }

    private fun handleDownloadButtonState() {
        viewModel.initialize(requireContext(), settingsPrefs)
        lifecycleScope.launch {
            // first() takes a single snapshot of the favorites, so the emptiness check is not
            // updated by later changes.
            val favorites = dataViewModel.favoritesFlow.first()
            val isEmpty = favorites?.data.isNullOrEmpty()

            // The state is collected in its own child coroutine because collect does not return,
            // so the prompt launch below is never held up by it.
            launch {
                viewModel.downloadState.collect { state: DownloadState ->
                    binding.actionDownload.setState(state)
                }
            }
            launch {
                // The prompt appears at most once: only when favorites exist and the fragment is
                // still attached, and it is marked as shown straight after.
                if (!isEmpty && isAdded && !PreferencesUtils.isOfflineTooltipSavedFavorite) {
                    downloadPrompt.showPrompt(binding.actionDownload)
                    PreferencesUtils.markOfflineTooltipSavedFavorite()
                }
            }
        }
    }
}
