/*
 * Robolectric tests of the form for suggesting a station, reached signed in from the map's add
 * button. One test checks that a form with only a code sends nothing. It then checks that, once a
 * name is added, the backend holds exactly that code and name and the form leaves the back stack.
 * The other test checks that the close button returns to Home.
 */
package com.quavivik.solromex.features.home

import androidx.navigation.fragment.NavHostFragment
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.R
import com.quavivik.solromex.main.MainActivity
import com.quavivik.solromex.features.home.map.openMapTab
import com.quavivik.solromex.features.home.map.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddStationFragTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }
    }

    /** Signed in, the map's add button opens the suggestion form. */
    private fun openForm(activity: MainActivity, email: String): AddStationFrag {
        signIn(email)
        openMapTab(activity).mBinding.actionAdd.performClick()
        assertTrue(AppHost.waitFor { activity.navController.currentDestination?.id == R.id.addStationFrag })
        // The form lives in the nav host's child fragment manager, not the activity's.
        return activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            .childFragmentManager.fragments.filterIsInstance<AddStationFrag>().first()
    }

    /** A form without a name sends nothing; a filled one reaches the backend and the form closes. */
    @Test fun aSuggestedStationReachesTheBackend() {
        val activity = AppHost.launch().get()
        val form = openForm(activity, "sue@example.org")

        form.mBinding.primaryInput.setText("41001")
        form.mBinding.actionView.performClick()
        AppHost.waitFor(1_000) { false }
        // startBackend is called again to read what the backend has received; nothing may be
        // stored while the name is empty.
        assertEquals(emptyList<Any>(), AppHost.startBackend().suggestions())

        form.mBinding.secondaryInput.setText("East Hatteras")
        form.mBinding.actionView.performClick()
        // getBackStackEntry throws when the destination is no longer on the back stack, so a
        // failure means the form was popped.
        assertTrue(AppHost.waitFor { runCatching { activity.navController.getBackStackEntry(R.id.addStationFrag) }.isFailure })
        // Each stored suggestion is read field by field as strings and paired as code and name.
        val suggestions = AppHost.startBackend().suggestions().map { it["code"].asString to it["name"].asString }
        assertEquals(listOf("41001" to "East Hatteras"), suggestions)
    }

    /** The form's close button leads back to the home page. */
    @Test fun closeLeadsBackHome() {
        val activity = AppHost.launch().get()
        openForm(activity, "sid@example.org").mBinding.clearButton.performClick()
        assertTrue(AppHost.waitFor { activity.navController.currentDestination?.id == R.id.homePageFragment })
    }
}
