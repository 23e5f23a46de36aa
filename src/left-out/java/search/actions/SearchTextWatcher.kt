package search.actions

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.coroutines.delay
import app.coroutines.launch
import app.holder.BindingHolder
import com.quavivik.solromex.R
import com.quavivik.solromex.features.home.homePage.search.SearchFragment
import scopes.fragmentScope
import search.results.ResultsListener

/**
 * Updates the fragment's search list as the query text changes. favoritesEnabled is passed to
 * every new ResultsListener.
 */
class SearchTextWatcher(
    private val fragment: SearchFragment,
    private val favoritesEnabled: Boolean
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val text = s
        with(fragment) {
            // Empty text hides the list and cancels any pending search.
            if (text != null && text.isEmpty()) {
                binding.toolbar.actionClearSearch.isInvisible = true
                binding.searchList.isVisible = false
                resetResults()
                searchJob?.cancel()
            } else {
                binding.toolbar.actionClearSearch.isInvisible = false
                binding.searchList.isVisible = true
                // The listener and holder are rebuilt on every text change.
                resultsListener =
                    ResultsListener(::navigateToDetails, ::favoriteCallBack, favoritesEnabled)
                bindingHolder = BindingHolder.Builder(binding.searchList)
                    .resultsListener(resultsListener)
                    .layout(R.layout.search_list_item)
                    .build()
                resetResults()
                // Cancelling first leaves only the newest query pending, so superseded queries
                // never reach the view model.
                searchJob?.cancel()
                searchJob = fragmentScope(fragment).launch {
                    // Wait briefly so fast typing triggers a single search.
                    delay(300)
                    searchResultsViewModel.search(text.toString())
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
