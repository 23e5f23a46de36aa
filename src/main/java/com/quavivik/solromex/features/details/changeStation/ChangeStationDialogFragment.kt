/*
 * Shows a station picker as a bottom sheet on phones or a plain dialog on tablets, with three
 * tabs: search results, nearest and favorites. Flows from ChangeStationViewModel feed
 * updateStations, but each collector only renders while its own tab is selected, and switching
 * tabs re-reads the latest value of that tab's flow. Favorite toggles go through the
 * activity-shared DataViewModel. A successful result reloads all three lists, and the progress bar
 * is hidden on every result. Choosing a station sends a local broadcast carrying its id and closes
 * the picker.
 */
package com.quavivik.solromex.features.details.changeStation

import android.app.Dialog
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.binding.MainScreenBinding2
import briridex.nextstack.com.briridex.R
import com.quavivik.core.base.BaseBottomFragment
import com.quavivik.core.hide
import com.quavivik.core.show
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.quavivik.core.utils.hideKeyboard
import com.quavivik.domain.model.parameters.AddFavoriteBody
import com.quavivik.domain.model.parameters.AddFavoriteParameter
import com.quavivik.domain.model.parameters.DeleteFavoriteParameter
import app.common.isTablet
import app.common.showAlertDialog
import com.quavivik.solromex.features.details.changeStation.adapter.ChangeStationListAdapter
import com.quavivik.solromex.features.details.changeStation.model.ChangeStationListItem
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.quavivik.solromex.viewModels.ChangeStationViewModel
import com.quavivik.solromex.viewModels.DataViewModel

class ChangeStationDialogFragment : BaseBottomFragment<MainScreenBinding2>(R.layout.dialog_change_station) {

    private val binding: MainScreenBinding2
        get() = mBinding

    /**
     * Koin scopes this view model to the fragment.
     */
    internal val userViewModel: ChangeStationViewModel by viewModel()

    /**
     * Koin's sharedViewModel scopes this to the host activity, so favorite results are shared with
     * other screens.
     */
    internal val favoritesViewModel: DataViewModel by sharedViewModel()

    private val localBroadcastManager: LocalBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(requireContext())
    }

    private val stationsAdapter: ChangeStationListAdapter by lazy {
        // Row taps go to handleStationSelected; the favorite star is wired separately in
        // onViewCreated.
        ChangeStationListAdapter(callBack = ::handleStationSelected)
    }

    /**
     * Tablets get a plain AppCompatDialog and phones a BottomSheetDialog; menuButton uses the same
     * check to choose between dismiss and popBackStack.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = if (isTablet(requireContext())) {
        AppCompatDialog(requireContext(), theme)
    } else {
        BottomSheetDialog(requireContext(), theme)
    }

    /**
     * Listeners are removed before super so that binding is still reachable here.
     */
    override fun onDestroyView() {
        binding.tabs.clearOnTabSelectedListeners()
        binding.itemList.removeOnScrollListener(scrollListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.itemList.adapter = stationsAdapter
        stationsAdapter.onFavoriteClicked = ::handleAddFavorite

        // Index 2 is the favorites tab; for guests it is removed, so the tab-2 branches below
        // never run.
        if (!userViewModel.loginStatus.isLoggedIn) binding.tabs.removeTabAt(2)

        binding.toolbar.searchInput.clearFocus()
        binding.toolbar.searchInput.doAfterTextChanged {
            // Typing only queries while the search tab is open, but the text still drives the
            // empty-state rules in updateStations on every tab.
            if (binding.tabs.selectedTabPosition == 0) {
                userViewModel.getSearchData(it.toString(), false)
            }
        }

        binding.toolbar.closeButton.setOnClickListener {
            // Emptying the field fires doAfterTextChanged, which on tab 0 reruns the search with
            // an empty query.
            clearSearch()
        }

        binding.menuButton.setOnClickListener {
            if (isTablet(requireActivity())) {
                dismiss()
            } else {
                findNavController().popBackStack()
            }
        }

        binding.itemList.addOnScrollListener(scrollListener)

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Renders the tab's last known list at once instead of waiting for a new emission.
                when (tab.position) {
                    0 -> updateStations(userViewModel.response.value)
                    1 -> updateStations(userViewModel.nearest.value)
                    2 -> updateStations(userViewModel.favorites.value)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // The position checks keep background updates for hidden tabs from replacing the visible
        // list.
        lifecycleScope.launch {
            launch {
                userViewModel.response.collect { items ->
                    if (binding.tabs.selectedTabPosition == 0) updateStations(items)
                }
            }

            launch {
                userViewModel.nearest.collect { items ->
                    if (binding.tabs.selectedTabPosition == 1) updateStations(items)
                }
            }
        }

        subscribeForFavoriteResults()

        lifecycleScope.launch { NearestsAndFavoritesCollector(this@ChangeStationDialogFragment).subscribe() }

        lifecycleScope.launch {
            userViewModel.favorites.collect { items ->
                if (binding.tabs.selectedTabPosition == 2) updateStations(items)
            }
        }

        // Opens the sheet fully expanded rather than at its peek height.
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        // Size the sheet to 80% of the screen height, plus the system bar area left out of the usable metrics
        val windowManager = (context as AppCompatActivity).windowManager
        val defaultDisplay = windowManager.defaultDisplay
        if (defaultDisplay != null) {
            val layoutParams = requireView().layoutParams

            // Divides as a float; integer 80 / 100 would give 0 and a zero-height sheet.
            val percentualHeight = 80 / 100f
            val windowHeight = percentualHeight * Resources.getSystem().displayMetrics.heightPixels

            val metrics = DisplayMetrics()
            defaultDisplay.getMetrics(metrics)
            val usableHeight = metrics.heightPixels

            defaultDisplay.getRealMetrics(metrics)
            val realHeight = metrics.heightPixels
            // Clamped at 0 so a display whose real height does not exceed its usable height never
            // shrinks the sheet.
            val barsHeight = if (realHeight > usableHeight) realHeight - usableHeight else 0

            // Example: heightPixels 2000 gives windowHeight 1600; usable 1900 and real 2000 give
            // barsHeight 100, so the height is 1700.
            val calculatedHeight = windowHeight + barsHeight
            layoutParams.height = calculatedHeight.toInt()
            requireView().layoutParams = layoutParams
        }
    }

    /**
     * The add and delete collectors are identical. The current query is reused so search rows show
     * the new favorite state. The progress bar is hidden even when the result is null or failed.
     */
    private fun subscribeForFavoriteResults() {
        lifecycleScope.launch {
            launch {
                favoritesViewModel.addFavoriteResponse.collect { result ->
                    if (result?.success == true) {
                        val search = binding.toolbar.searchInput.text

                        userViewModel.getSearchData(search.toString(), false)

                        favoritesViewModel.getNearest()

                        favoritesViewModel.getFavorites()
                    }

                    binding.favoriteProgressBar.hide()
                }
            }

            launch {
                favoritesViewModel.deleteFavoriteResponse.collect { result ->
                    if (result?.success == true) {
                        val search = binding.toolbar.searchInput.text

                        userViewModel.getSearchData(search.toString(), false)

                        favoritesViewModel.getNearest()

                        favoritesViewModel.getFavorites()
                    }

                    binding.favoriteProgressBar.hide()
                }
            }
        }
    }

    /**
     * A null list is rendered as empty.
     */
    private fun updateStations(items: List<ChangeStationListItem>?) {
        val items = items ?: emptyList()

        val search = binding.toolbar.searchInput.text
        stationsAdapter.submitList(items)

        val tab = binding.tabs.selectedTabPosition

        // The three empty states are exclusive by tab and query. For example, tab 1 with an empty
        // list and a blank query shows none of them, only the empty list.
        binding.containerEmptyView.visibility = if (items.isEmpty() && search.isBlank() && tab == 0) View.VISIBLE else View.GONE
        binding.containerNoResult.visibility = if (items.isEmpty() && search.isNotBlank() && tab != 2) View.VISIBLE else View.GONE
        binding.containerNoFavorites.visibility = if (items.isEmpty() && tab == 2) View.VISIBLE else View.GONE
    }

    /**
     * Hides the keyboard as soon as the user starts dragging the list.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    hideKeyboard(requireContext(), binding.root)
                }
            }
        }
    }

    /**
     * Toggles based on the row's current isFavorite flag. The request's result, collected in
     * subscribeForFavoriteResults, refreshes the lists and hides the progress bar. Guests instead
     * get an alert whose positive action navigates to sign-in.
     */
    private fun handleAddFavorite(station: ChangeStationListItem) {
        if (userViewModel.loginStatus.isLoggedIn) {
            if (station.isFavorite) {
                favoritesViewModel.deleteFavorite(
                    DeleteFavoriteParameter(station.id)
                )
            } else {
                favoritesViewModel.addFavorite(
                    AddFavoriteParameter(AddFavoriteBody(station.id))
                )
            }

            binding.favoriteProgressBar.show()
        } else {
            context?.let {
                showAlertDialog(
                    it,
                    title = R.string.alert_title_for_login,
                    message = R.string.alert_message_for_login,
                    positive = R.string.alert_title_for_login,
                    positiveClickable = {
                        findNavController().navigate(ChangeStationDialogFragmentDirections.navToSignInFragment())
                    },
                    negative = R.string.action_cancel,
                    negativeClickable = {}
                )
            }
        }
    }

    private fun handleStationSelected(station: ChangeStationListItem) {
        // Any receiver must listen for this exact action string and read the id under this extra
        // key.
        val intent = Intent("DETAILS_STATION_STYLE_CHANGED")
        intent.putExtra("DETAILS_CHANGED_STATION_ID", station.id)
        localBroadcastManager.sendBroadcast(intent)
        dismiss()
    }

    private fun clearSearch() {
        // Goes through doAfterTextChanged, so on the search tab this also triggers a fresh query.
        binding.toolbar.searchInput.setText("")
    }
}
