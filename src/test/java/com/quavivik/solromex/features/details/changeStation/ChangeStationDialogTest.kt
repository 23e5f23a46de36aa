/*
 * Opens the default station's details, taps the title to bring up the change-station dialog,
 * searches for a station by name and picks the first result. It checks that the result row lies
 * below the search field and that picking it reloads the details with that station while closing
 * the dialog. dialog() searches the nav host's child fragments on each call, so it yields null
 * once the dialog has gone.
 */
package com.quavivik.solromex.features.details.changeStation

import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import briridex.nextstack.com.briridex.R
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.features.details.DetailsPages
import com.quavivik.solromex.features.details.DetailsTabTypes
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChangeStationDialogTest {
    companion object {
        @JvmStatic @org.junit.BeforeClass fun pointAtBackend() {
            AppHost.startBackend()
        }
    }

    @org.junit.After fun leave() = DetailsPages.close()

    /** The title opens the dialog; a station found by name there reloads the details with it. */
    @Test fun aStationPickedInTheDialogReloadsTheDetails() {
        val activity = DetailsPages.open(DetailsTabTypes.OVERVIEW)
        fun details() = DetailsPages.details(activity)
        assertTrue(AppHost.waitFor { details()?.mBinding?.data?.id == DetailsPages.MIAMI })

        // A click on the title is what opens the dialog under test.
        details()!!.mBinding.titleText.performClick()
        fun dialog() = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            .childFragmentManager.fragments.filterIsInstance<ChangeStationDialogFragment>().firstOrNull()
        // Waits for the dialog's view, since its fields cannot be found before it is created.
        assertTrue(AppHost.waitFor { dialog()?.view != null })
        dialog()!!.requireView().findViewById<EditText>(R.id.searchEt).setText("Key West")
        val list = dialog()!!.requireView().findViewById<RecyclerView>(R.id.list_stations)
        // Waits until the search results have laid out a first row.
        assertTrue(AppHost.waitFor { list.findViewHolderForAdapterPosition(0) != null })
        // The found row lies below the search card, not under it
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        val card = dialog()!!.requireView().findViewById<EditText>(R.id.searchEt)
        // getLocationInWindow fills x and y; index 1 is the y of the view's top edge in window
        // coordinates.
        fun top(view: android.view.View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        // For example, a search field at y 100 with height 48 needs the row's top at 148 or lower
        // on screen; a zero-height row fails as well.
        assertTrue(row.height > 0 && top(row) >= top(card) + card.height)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // Both must hold together: the details show KEY_WEST and the dialog is no longer among the
        // nav host's fragments.
        assertTrue(AppHost.waitFor { details()?.mBinding?.data?.id == KEY_WEST && dialog() == null })
        assertTrue("Key West" in AppHost.visibleTexts(activity))
    }

    /**
     * A property initializer, so it is set when the test instance is built, before any test method
     * reads it.
     */
    private val KEY_WEST = "64a1c0de2f1b7a0001a10002"
}
