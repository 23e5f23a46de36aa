/*
 * Search screen. It wires the search input to a text watcher and starts view-lifecycle coroutines
 * that collect search results and favorite add/delete responses. A chosen result goes to the map,
 * the details screen, or back to the widget flow that opened the search. Favorite toggling stores
 * the row position in selectedPosition before sending a request. The two favorite collectors read
 * that field when the response comes back, so every response is applied to whichever row was
 * toggled last. resultsListener and bindingHolder are filled in from outside through their
 * setters.
 */
package com.quavivik.solromex.features.home.homePage.search

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.ToolbarBinding2
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.quavivik.core.base.BaseFragment
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.hide
import com.quavivik.core.show
import com.quavivik.core.utils.hideKeyboard
import com.quavivik.core.utils.hideKeyboardInActivity
import com.quavivik.domain.model.parameters.AddFavoriteBody
import com.quavivik.domain.model.parameters.AddFavoriteParameter
import com.quavivik.domain.model.parameters.DeleteFavoriteParameter
import com.quavivik.domain.model.results.search.Data
import com.quavivik.solromex.R
import com.quavivik.solromex.features.home.homePage.search.adapter.SearchAdapter
import com.quavivik.solromex.util.showAlert
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import search.actions.SearchTextWatcher
import com.quavivik.solromex.viewModels.DataViewModel
import com.quavivik.solromex.viewModels.MainViewModel
import com.quavivik.solromex.viewModels.SearchViewModel

class SearchFragment : BaseFragment<ToolbarBinding2>(R.layout.fragment_search) {
    internal val searchResultsViewModel by viewModel<SearchViewModel>()
    private val userViewModel by viewModel<MainViewModel>()
    /**
     * Obtained with Koin's sharedViewModel, so this instance belongs to the host activity rather
     * than to this fragment.
     */
    private val favoriteViewModel by sharedViewModel<DataViewModel>()
    internal val args: SearchFragmentArgs by navArgs()

    internal var searchJob: Job? = null
    /**
     * Starts at 0, so a favorite response arriving before any toggle would target the first row.
     */
    internal var selectedPosition: Int = 0
    internal var bindingHolder: RecyclerViewSkeletonScreen? = null
    internal var resultsListener: SearchAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passed to the watcher as a plain Boolean, so the watcher keeps the login state as it was
        // when the view was created.
        val isUserLoggedIn = userViewModel.loginStatus.isLoggedIn
        with(mBinding) {
            toolbar.inputSearch.addTextChangedListener(
                SearchTextWatcher(
                    this@SearchFragment,
                    isUserLoggedIn,
                )
            )

            val isLoggedIn = userViewModel.loginStatus.isLoggedIn
            // Uses the view's lifecycleScope, so this collection ends when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                initSearchResult(isLoggedIn)
            }

            hideResults() // make sure the default state has the result invisible

            // Goes to the favorites screen for a logged-in user; otherwise it shows the login
            // dialog.
            button.setOnClickListener {
                onAddFavoriteClicked(this@SearchFragment)
            }

            // Resets the screen: hides the keyboard and the result views, then empties the input.
            // Setting the text also fires the text watcher added above.
            titleView.setOnClickListener {
                hideKeyboard(requireContext(), mBinding.root)
                hideResults()
                mBinding.toolbar.inputSearch.setText("")
            }

            toolbar.actionClearSearch.setOnClickListener { toolbar.inputSearch.setText("") }
        }

        // The two collectors get separate coroutines because each collect suspends; inside one
        // coroutine the second collect would never start.
        viewLifecycleOwner.lifecycleScope.launch {
            InitAddFavoriteCoroutine.run(favoriteViewModel, this@SearchFragment)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            InitDeleteFavoriteCoroutine.run(favoriteViewModel, this@SearchFragment)
        }
    }

    fun setResultsListener(listener: SearchAdapter) {
        resultsListener = listener
    }

    override val currentViewModel: BaseViewModel
        get() = searchResultsViewModel
    override val remainingViewModels: List<BaseViewModel>
        get() = arrayListOf(favoriteViewModel)

    /**
     * Without a widget name, a place goes to the map with its coordinates converted to floats. Any
     * other is_place value opens details, with orEmpty replacing a null id. With a widget name,
     * navigateToDetails is launched and the back stack is popped without waiting for it.
     */
    fun onResultSelected(data: Data) {
        requireActivity().hideKeyboardInActivity()
        if (args.selectedWidgetName == null) {
            when (data.is_place) {
                true -> {
                    findNavController().navigate(
                        SearchFragmentDirections.navToMapNavMainFragment(
                            data.latitude.toFloat(),
                            data.longitude.toFloat()
                        )
                    )
                }

                else -> {
                    findNavController().navigate(
                        SearchFragmentDirections.navToDetailsFragment(
                            data.id.orEmpty(),
                            null,
                            null,
                            null,
                        )
                    )
                }
            }
        } else if (args.selectedWidgetName != null) {
            // Uses the fragment's lifecycleScope, not the view's, and the pop below runs right
            // after launch.
            lifecycleScope.launch {
                navigateToDetails(data)
            }
            requireActivity().hideKeyboardInActivity()
            findNavController().popBackStack()
        }
    }

    /**
     * The login dialog's positive action hides the keyboard before navigating to sign-in; cancel
     * does nothing.
     */
    private fun onAddFavoriteClicked(fragment: SearchFragment) = with(fragment) {
        when (userViewModel.loginStatus.isLoggedIn) {
            true -> {
                findNavController().navigate(
                    SearchFragmentDirections.navToFavoritesFragment(),
                )
            }

            else -> {
                context?.showAlert(
                    title = R.string.log_in,
                    message = R.string.login_dialog_message,
                    positiveButtonText = R.string.log_in,
                    positiveButtonAction = {
                        hideKeyboard(requireContext(), mBinding.root)
                        navigateTo(
                            SearchFragmentDirections.navToSignInFragment(-1)
                        )
                    },
                    negativeButtonText = R.string.cancel,
                    negativeButtonAction = {},
                )
            }
        }
    }

    fun setBindingHolder(bindingHolder: RecyclerViewSkeletonScreen) {
        this.bindingHolder = bindingHolder
    }

    /**
     * The button, subtitle and action view are always shown or hidden together.
     */
    fun hideResults() = with(mBinding) {
        button.hide()
        subtitleView.hide()
        actionView.hide()
    }

    fun showResults() = with(mBinding) {
        button.show()
        subtitleView.show()
        actionView.show()
        // Showing results also closes the keyboard so the list isn't covered.
        requireActivity().hideKeyboardInActivity()
    }

    /**
     * Runs on every resume, so returning to this screen refocuses the input and forces the soft
     * keyboard open again after 200 ms.
     */
    override fun onResume() {
        super.onResume()
        // focus the search input and show the keyboard after a short delay
        lifecycleScope.launch {
            delay(200)
            mBinding.toolbar.inputSearch.requestFocus()
            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }
    }

    internal fun toggleFavorite(favoriteId: String?, isFavorite: Boolean?, position: Int) {
        // Set before the login and null checks, so it changes even when no request is sent.
        selectedPosition = position
        when (userViewModel.loginStatus.isLoggedIn) {
            true -> {
                // A null favoriteId sends nothing and shows no dialog.
                favoriteId?.let {
                    // Treats a null isFavorite as not a favorite. For example,
                    // toggleFavorite("42", null, 3) sends an add request, and on success row 3 is
                    // marked as a favorite.
                    when (isFavorite == true) {
                        true -> {
                            favoriteViewModel.deleteFavorite(
                                DeleteFavoriteParameter(
                                    id = favoriteId,
                                )
                            )
                        }

                        else -> {
                            favoriteViewModel.addFavorite(
                                AddFavoriteParameter(
                                    AddFavoriteBody(favoriteId),
                                )
                            )
                        }
                    }
                }
            }

            else -> {
                //not logged in
                context?.showAlert(
                    title = R.string.log_in,
                    message = R.string.login_dialog_message,
                    positiveButtonText = R.string.log_in,
                    positiveButtonAction = {
                        hideKeyboard(requireContext(), mBinding.root)
                        navigateTo(
                            SearchFragmentDirections.navToSignInFragment(-1)
                        )
                    },
                    negativeButtonText = R.string.cancel,
                    negativeButtonAction = {
                        //no op
                    },
                )
            }
        }
    }
}
