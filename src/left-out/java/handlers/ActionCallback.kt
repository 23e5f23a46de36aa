/*
 * Runs one of three actions chosen by type, ignoring the value it is called with. Type 0 navigates
 * from the station-change dialog to the details page, type 1 builds a success message from a
 * Context, and any other type navigates up from the search screen.
 */
package handlers

import android.content.Context
import androidx.navigation.fragment.NavHostFragment
import com.quavivik.solromex.R
import com.quavivik.solromex.features.details.changeStation.ChangeStationDialogFragment
import com.quavivik.solromex.features.home.homePage.search.SearchFragment
import directions.DestinationRegistry
import app.message.MessageState

// One-argument callback shared by several screens; [type] selects the action run on [target].
class ActionCallback(val target: Any, val type: Int) : (Any) -> Any? {
    override fun invoke(value: Any): Any? {
        // Each branch casts target to the class its action needs, so a target that does not match
        // the type fails with ClassCastException.
        return when (type) {
            0 -> {
                val navController = NavHostFragment.findNavController(target as ChangeStationDialogFragment)
                val navDirection = DestinationRegistry.actionToDestination(R.id.details_page_fragment)
                navController.navigate(navDirection)
            }
            1 -> MessageState.SuccessState((target as Context).getString(R.string.message_station_selected))
            else -> {
                NavHostFragment.findNavController(target as SearchFragment).navigateUp()
                // navigateUp returns a Boolean, which is dropped here so this branch yields Unit.
                Unit
            }
        }
    }
}
