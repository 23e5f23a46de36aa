package com.quavivik.solromex.features.home.homePage.search

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quavivik.core.utils.hideKeyboard
import com.quavivik.core.utils.hideKeyboardInActivity
import com.quavivik.domain.model.parameters.AddFavoriteBody
import com.quavivik.domain.model.parameters.AddFavoriteParameter
import com.quavivik.domain.model.parameters.DeleteFavoriteParameter
import com.quavivik.domain.model.results.search.Data
import com.quavivik.solromex.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import adapter.FavoritesChangedListener
import common.BaseBindingFragment
import common.BaseViewModel
import databinding.ToolbarBinding
import dialogs.showAlertDialog
import extensions.hide
import extensions.show
import holder.BindingHolder
import search.actions.SearchFragmentArgs
import search.actions.SearchTextWatcher
import app.viewmodel.DataViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.SearchViewModel

/**
 * Search toolbar screen. With no widget name in the nav args, a selection opens place or station
 * details. With one, the selection goes to NavigateToDetailsCoroutine and the screen pops.
 */
class SearchFragment : BaseBindingFragment<ToolbarBinding>(R.layout.toolbar_search) {
    private val searchResultsViewModel by viewModel<SearchViewModel>()
    private val userViewModel by viewModel<MainViewModel>()
    /**
     * Shared at activity scope, so this fragment and others on the same activity use one
     * DataViewModel and its event flows.
     */
    private val favoriteViewModel by sharedViewModel<DataViewModel>()
    private val args: SearchFragmentArgs by navArgs()

    private var searchJob: Job? = null
    /**
     * Row index of the last favorite toggle. The add and delete collectors report it to the
     * listener, so it has to be set before a request is sent.
     */
    internal var selectedPosition: Int = 0
    private var bindingHolder: BindingHolder? = null
    /**
     * Null means favorite changes are not reported to anyone.
     */
    internal var resultsListener: FavoritesChangedListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val isUserLoggedIn = userViewModel.loginStatus.isLoggedIn
        with(binding) {
            toolbar.inputSearch.addTextChangedListener(
                SearchTextWatcher(
                    this@SearchFragment,
                    isUserLoggedIn,
                )
            )

            val isLoggedIn = userViewModel.loginStatus.isLoggedIn
            // Uses the fragment's lifecycleScope, not the view's, so this collection lasts until
            // the fragment itself is destroyed.
            lifecycleScope.launch {
                InitSearchResultCoroutine.run(
                    searchResultsViewModel,
                    this@SearchFragment,
                    isLoggedIn,
                )
            }

            hideResults() // make sure the default state has the result invisible

            actionAdd.setOnClickListener {
                onAddFavoriteClicked(this@SearchFragment)
            }

            titleView.setOnClickListener {
                requireContext().hideKeyboard(
                    view = binding.root
                )
                hideResults()
                // Clearing the text also fires SearchTextWatcher.
                binding.toolbar.inputSearch.setText("")
            }

            // Back only clears the query; it does not pop the back stack.
            toolbar.backButton.setOnClickListener { toolbar.inputSearch.setText("") }
        }

        // Add and delete results need separate coroutines because each collect suspends for as
        // long as its flow is active.
        lifecycleScope.launch {
            InitAddFavoriteCoroutine.run(favoriteViewModel, this@SearchFragment)
        }
        lifecycleScope.launch {
            InitDeleteFavoriteCoroutine.run(favoriteViewModel, this@SearchFragment)
        }
    }

    fun setResultsListener(listener: FavoritesChangedListener) {
        resultsListener = listener
    }

    override fun getViewModel(): BaseViewModel = searchResultsViewModel
    override fun getViewModels(): ArrayList<BaseViewModel> = arrayListOf(favoriteViewModel)

    fun onResultSelected(data: Data) {
        requireActivity().hideKeyboardInActivity()
        if (args.selectedWidgetName == null) {
            when (data.is_place) {
                true -> {
                    findNavController().navigate(
                        SearchResultsFragmentDirections.placeAction(
                            data.latitude.toFloat(),
                            data.longitude.toFloat()
                        )
                    )
                }

                else -> {
                    findNavController().navigate(
                        SearchResultsFragmentDirections.stationAction(
                            data.id.orEmpty(),
                            null,
                            null,
                            null,
                        )
                    )
                }
            }
        } else if (args.selectedWidgetName != null) {
            // popBackStack below does not wait for this coroutine to finish.
            lifecycleScope.launch {
                NavigateToDetailsCoroutine.run(
                    fragment = this@SearchFragment,
                    function = data,
                )
            }
            requireActivity().hideKeyboardInActivity()
            findNavController().popBackStack()
        }
    }

    /**
     * Logged-in users go to the favorites list. Others get a login dialog whose positive action
     * opens pre-authentication with -1.
     */
    private fun onAddFavoriteClicked(fragment: SearchFragment) = with(fragment) {
        when (userViewModel.loginStatus.isLoggedIn) {
            true -> {
                findNavController().navigate(
                    SearchResultsFragmentDirections.actionNavigationMapToMyFavorites(),
                )
            }

            else -> {
                // context is null once detached, and then no dialog is shown.
                context?.showAlertDialog(
                    title = R.string.log_in,
                    description = R.string.login_dialog_message,
                    positiveButton = R.string.log_in,
                    positiveListener = {
                        requireContext().hideKeyboard(
                            view = binding.root
                        )
                        navigate(
                            SearchResultsFragmentDirections.actionSearchToPreAuthenticationFragment(-1)
                        )
                    },
                    negativeButton = R.string.cancel,
                    negativeListener = {},
                )
            }
        }
    }

    fun setBindingHolder(bindingHolder: BindingHolder) {
        this.bindingHolder = bindingHolder
    }

    /**
     * The add action and both labels are always hidden or shown together.
     */
    fun hideResults() = with(binding) {
        actionAdd.hide()
        labelDescription.hide()
        labelSearchNoResult.hide()
    }

    fun showResults() = with(binding) {
        actionAdd.show()
        labelDescription.show()
        labelSearchNoResult.show()
        requireActivity().hideKeyboardInActivity()
    }

    override fun onResume() {
        super.onResume()
        // focus the search input and show the keyboard after a short delay
        lifecycleScope.launch {
            // The 200 ms wait delays focusing the input until after resume. toggleSoftInput
            // toggles, so a keyboard already showing is hidden instead.
            delay(200)
            binding.toolbar.inputSearch.requestFocus()
            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }
    }

    /**
     * The position is stored first so the collectors can match the result to a row. A null
     * favoriteId does nothing. A null isFavorite counts as not favorite, so the station is added.
     */
    private fun toggleFavorite(favoriteId: String?, isFavorite: Boolean?, position: Int) {
        selectedPosition = position
        when (userViewModel.loginStatus.isLoggedIn) {
            true -> {
                favoriteId?.let {
                    when (isFavorite == true) {
                        true -> {
                            favoriteViewModel.deleteFavorite(
                                parameter = DeleteFavoriteParameter(
                                    uuid = favoriteId,
                                )
                            )
                        }

                        else -> {
                            favoriteViewModel.addFavorite(
                                parameter = AddFavoriteParameter(
                                    body = AddFavoriteBody(
                                        stationId = favoriteId,
                                    ),
                                )
                            )
                        }
                    }
                }
            }

            else -> {
                //not logged in
                context?.showAlertDialog(
                    title = R.string.log_in,
                    description = R.string.login_dialog_message,
                    positiveButton = R.string.log_in,
                    positiveListener = {
                        requireContext().hideKeyboard(
                            view = binding.root
                        )
                        navigate(
                            SearchResultsFragmentDirections.actionSearchToPreAuthenticationFragment(-1)
                        )
                    },
                    negativeButton = R.string.cancel,
                    negativeListener = {
                        //no op
                    },
                )
            }
        }
    }
}
