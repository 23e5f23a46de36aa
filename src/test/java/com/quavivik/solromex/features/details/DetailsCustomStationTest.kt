/*
 * Registers and logs in a user, adds a custom station through Koin use cases, opens that station's
 * details on top of the home tab, and then renames and deletes it from the overflow menu's alert
 * dialogs. Every step is checked both in the UI and on the backend. backendLists queries the
 * stations around the coordinates the station was added at, and it is true only when a custom
 * station with the given title is listed there.
 */
package com.quavivik.solromex.features.details

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import briridex.nextstack.com.briridex.R
import com.quavivik.domain.model.parameters.AddCustomStationParameter
import com.quavivik.domain.model.parameters.LoginParameter
import com.quavivik.domain.model.parameters.RadiusParameter
import com.quavivik.domain.model.parameters.RegisterParameter
import com.quavivik.domain.model.results.custom.AddCustomStationResult
import com.quavivik.domain.model.results.radius.RadiusResult
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.main.MainActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DetailsCustomStationTest {
    companion object {
        @JvmStatic @org.junit.BeforeClass fun pointAtBackend() {
            AppHost.startBackend()
        }
    }

    @org.junit.After fun leave() = DetailsPages.close()

    /**
     * The radius query uses the coordinates passed to AddCustomStationParameter below (28.0,
     * -60.0), so the new station falls inside the queried area.
     */
    private fun backendLists(name: String): Boolean = runBlocking {
        val radius: BaseUseCase<RadiusParameter, Flow<RadiusResult>> = GlobalContext.get().get(named("radius"))
        radius(RadiusParameter(28.0, -60.0, 5)).first().data.any { it.title == name && it.custom }
    }

    /** A signed-in user's custom station is renamed, then deleted, from the details menu, on the backend. */
    @Test fun customStationIsRenamedThenDeletedFromTheMenu() {
        val koin = GlobalContext.get()
        val station = runBlocking {
            // Registration must finish before login, and login before the add, so the station
            // belongs to the signed-in user; first() waits for the first emission and ignores its
            // value.
            koin.get<BaseUseCase<RegisterParameter, Flow<Any>>>(named("register"))(RegisterParameter("reef@example.org", "Reef", "secret1")).first()
            koin.get<BaseUseCase<LoginParameter, Flow<Any>>>(named("login"))(LoginParameter("reef@example.org", "secret1")).first()
            koin.get<BaseUseCase<AddCustomStationParameter, Flow<AddCustomStationResult>>>(named("add_custom_station"))(
                AddCustomStationParameter("Reef One", "28.0", "-60.0")).first().station
        }
        // fromHome makes DetailsPages wait for the home tab and open the details over it, keeping
        // the splash's own hand-over.
        val activity = DetailsPages.open(DetailsTabTypes.OVERVIEW, station.id, fromHome = true)
        // The menu is used only after the details have bound the custom station, so the edit and
        // delete items act on that station.
        assertTrue(AppHost.waitFor { DetailsPages.details(activity)?.mBinding?.data?.custom == true })

        DetailsPages.tapMenuItem(activity, R.id.stationEdit)
        // The most recently shown dialog is taken to be the rename dialog that the edit item
        // opened.
        val rename = ShadowDialog.getLatestDialog() as AlertDialog
        rename.findViewById<EditText>(R.id.edit_text)!!.setText("Reef Two")
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Both halves must hold, so the check fails if the rename added a station while leaving
        // the old title listed.
        assertTrue(AppHost.waitFor { backendLists("Reef Two") && !backendLists("Reef One") })
        assertTrue(AppHost.waitFor { DetailsPages.details(activity)!!.mBinding.titleText.text.toString() == "Reef Two" })

        DetailsPages.tapMenuItem(activity, R.id.stationDelete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppHost.waitFor { !backendLists("Reef Two") })
        // After deletion the details are expected to leave the nav host entirely.
        assertTrue(AppHost.waitFor { DetailsPages.details(activity) == null })
        // Read once with no wait, to check that the old name did not come back.
        assertEquals(false, backendLists("Reef One"))
    }
}
