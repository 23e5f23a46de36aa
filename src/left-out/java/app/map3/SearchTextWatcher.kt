/*
 * Debounces search input from a text field. Each change cancels the pending search job, and empty
 * text hides the clear button and both result views. Non-empty text shows the button, installs an
 * overlay binding the search adapter to the list, and starts a job that waits 500 ms before
 * calling n() with the text.
 */
package app.map3

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.binding.FabRecyclerBinding
import com.quavivik.solromex.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import overlay.BindingHolder

class SearchTextWatcher(
    private val fragment: MapBaseFragment,
    private val binding: FabRecyclerBinding
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Cancel any previous search job
        fragment.readSearchJob()?.cancel()
        if (s?.isEmpty() == true) {
            binding.searchBinding.actionClearSearch.visibility = View.INVISIBLE
            fragment.hideNoResult()
            fragment.hideSearchResults()
        } else {
            binding.searchBinding.actionClearSearch.visibility = View.VISIBLE

            // A fresh overlay is built and set on every non-empty change.
            val bindingHolderBuilder = BindingHolder.Builder(binding.listView)
            val bindingHolder = bindingHolderBuilder.f(
                fragment.readSearchAdapter()
            ).h(R.layout.viewholder_recycle).i()
            fragment.setActiveOverlay(bindingHolder)
            // Create a new search job
            fragment.setSearchJob(fragment.lifecycleScope.launch {
                // Delay to exclude unneeded calls
                delay(500)
                // Reached only if no newer change cancelled the job during the delay; typing three
                // characters within 500 ms sends a single query.
                fragment.readWeatherViewModel().n(s.toString())
            })
            // A visible w view means a selection is showing, which is cleared once the user types.
            if (fragment.readBinding().w.isVisible) {
                fragment.onClearSelection()
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
