/*
 * Updates the search screen as the query changes. Empty text hides the clear button and the list,
 * hides results and cancels any pending search. Any other text shows them, binds a fresh adapter
 * behind a skeleton loading placeholder and restarts a delayed search through the fragment's view
 * model. The watcher writes the fragment's searchJob, resultsListener and bindingHolder directly.
 */
package search.actions

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.ethanhua.skeleton.Skeleton
import com.quavivik.solromex.R
import com.quavivik.solromex.features.home.homePage.search.SearchFragment
import com.quavivik.solromex.features.home.homePage.search.adapter.SearchAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchTextWatcher(
    private val fragment: SearchFragment,
    private val favoritesEnabled: Boolean
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val text = s
        with(fragment) {
            // Only non-null empty text takes this branch. Null text goes to the search branch.
            if (text != null && text.isEmpty()) {
                mBinding.toolbar.actionClearSearch.isInvisible = true
                mBinding.listView.isVisible = false
                hideResults()
                searchJob?.cancel()
            } else {
                mBinding.toolbar.actionClearSearch.isInvisible = false
                mBinding.listView.isVisible = true
                // A new adapter is built on every non-empty change, so any earlier adapter and
                // skeleton binding are replaced.
                resultsListener =
                    SearchAdapter(::onResultSelected, ::toggleFavorite, favoritesEnabled)
                bindingHolder = Skeleton.bind(mBinding.listView)
                    .adapter(resultsListener)
                    .load(R.layout.search_list_item)
                    .show()
                hideResults()
                // Cancelling before relaunching keeps only the newest job. Example: typing "a"
                // then "ab" within 300 ms cancels the first job while it waits, so only "ab" is
                // searched.
                searchJob?.cancel()
                // The job runs in the fragment's lifecycle scope, so it is also cancelled when
                // that lifecycle ends.
                searchJob = fragment.lifecycleScope.launch {
                    // Wait briefly so fast typing triggers a single search.
                    delay(300)
                    searchResultsViewModel.getSearchData(text.toString(), true)
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
