/*
 * Forwards each finished edit of the station search field to the dialog's view model. It shows the
 * clear-search button only while the text is not blank.
 */
package handlers

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.quavivik.solromex.features.details.changeStation.ChangeStationDialogFragment

class SearchTextWatcher(private val fragment: ChangeStationDialogFragment) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        fragment.viewModel.onSearchTextChanged(editable.toString())
        fragment.binding.layoutSearch.actionClearSearch.visibility = if (editable?.isBlank() == true) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Only the after-change hook is used; these two callbacks are required by TextWatcher and do
     * nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
