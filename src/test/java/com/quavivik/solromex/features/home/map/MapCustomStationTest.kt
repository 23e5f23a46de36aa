/*
 * Drives the custom-station flow through the map's own UI under Robolectric, against a backend
 * started once for the class. A signed-in user taps a point, the bottom sheet's add button opens a
 * naming dialog, and the result is checked on the backend through the radius use case and in the
 * map's cluster items. tapPlace centres the camera and taps the middle of the map view.
 * addStationAtSea builds on it at one fixed sea point, and backendLists queries that same point.
 * signIn reads use cases from Koin's global context, so Koin must already be started when it runs.
 */
package com.quavivik.solromex.features.home.map

import android.content.DialogInterface
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.quavivik.domain.model.parameters.LoginParameter
import com.quavivik.domain.model.parameters.RadiusParameter
import com.quavivik.domain.model.parameters.RegisterParameter
import com.quavivik.domain.model.results.radius.RadiusResult
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Registers and signs in a user through the app's own use cases, as the sign-in screens do. */
internal fun signIn(email: String) = runBlocking {
    val register: BaseUseCase<RegisterParameter, Flow<Any>> = GlobalContext.get().get(named("register"))
    val login: BaseUseCase<LoginParameter, Flow<Any>> = GlobalContext.get().get(named("login"))
    // first() takes only each flow's first emission, so the call blocks until registering, then
    // logging in, has answered once, and both use the same password.
    register(RegisterParameter(email, "Cy", "secret1")).first()
    login(LoginParameter(email, "secret1")).first()
}

@RunWith(RobolectricTestRunner::class)
class MapCustomStationTest {
    companion object {
        /**
         * The backend starts once for the class, not once per test, so both tests use the same
         * running backend.
         */
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }
    }

    /** The user pans the map to a place and taps it; the sheet offers to add a station there. */
    private fun tapPlace(map: MapFragment, place: LatLng) {
        // With the camera centred on place, the middle of the map view lies on place, which is why
        // the tap below aims at width / 2, height / 2.
        map.mMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(place, 8f))
        // The condition never holds, so this call is only a pause of up to 2,000 ms while the
        // camera animation runs.
        AppHost.waitFor(2_000) { false }
        val surface = map.childFragmentManager.findFragmentById(R.id.map)!!.requireView()
        tapMap(map, surface.width / 2f, surface.height / 2f)
        // The add-station click waits until the tap has given the view model location info and the
        // sheet is visible.
        assertTrue(AppHost.waitFor { map.mViewModel.lastSelectedLocationInfo.value != null && map.mBinding.containerBottomSheet.visibility == View.VISIBLE })
        map.requireView().findViewById<View>(R.id.img_add_station).performClick()
    }

    private fun backendLists(name: String): Boolean = runBlocking {
        val radius: BaseUseCase<RadiusParameter, Flow<RadiusResult>> = GlobalContext.get().get(named("radius"))
        // True only for a station with this exact title that is marked custom, found within radius
        // 5 of the point addStationAtSea taps, so a stock station of the same name does not count.
        radius(RadiusParameter(28.0, -60.0, 5)).first().data.any { it.title == name && it.custom }
    }

    private fun addStationAtSea(map: MapFragment, name: String) {
        tapPlace(map, LatLng(28.0, -60.0))
        // The cast fails the test if the newest dialog is not the AlertDialog that the add click
        // should open.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.findViewById<EditText>(R.id.input_text)!!.setText(name)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Signed in, a tap on land is refused; a tap on the sea adds a named custom station that the backend then lists. */
    @Test fun signedInTapOnWaterAddsACustomStationAndLandIsRefused() {
        val activity = AppHost.launch().get()
        signIn("cy@example.org")
        val map = openMapTab(activity)

        // This point is expected to be land, so the view model must report isWater false for it.
        tapPlace(map, LatLng(39.0, -100.0))
        assertTrue(map.mViewModel.lastSelectedLocationInfo.value?.isWater == false)
        assertTrue(ShadowDialog.getLatestDialog() !is androidx.appcompat.app.AlertDialog)

        tapMap(map, 10f, 10f) // a tap beside closes the sheet
        addStationAtSea(map, "Sargasso Reef")
        assertTrue(AppHost.waitFor { backendLists("Sargasso Reef") })
        // The algorithm holds every item, whether it is drawn alone or inside a cluster, so this
        // checks the map's data rather than which markers are drawn.
        assertTrue(AppHost.waitFor { map.clusterManager.algorithm.items.any { it.name == "Sargasso Reef" && it.custom } })
    }

    /** The custom station's menu renames it, on the backend and the open map, then deletes it. */
    @Test fun customStationIsRenamedThenDeleted() {
        val activity = AppHost.launch().get()
        signIn("di@example.org")
        val map = openMapTab(activity)
        addStationAtSea(map, "Reef One")
        assertTrue(AppHost.waitFor { map.clusterManager.algorithm.items.any { it.name == "Reef One" } })

        // tapPlace left the camera centred on the station's point, so its marker sits at the
        // middle of the view; the tap aims 5 px higher, as tapStation does.
        fun openMenuItem(item: Int) {
            val surface = map.childFragmentManager.findFragmentById(R.id.map)!!.requireView()
            AppHost.waitFor(2_000) { false }
            tapMap(map, surface.width / 2f, surface.height / 2f - 5f)
            val more = map.requireView().findViewById<View>(R.id.img_more)
            assertTrue(AppHost.waitFor { more.visibility == View.VISIBLE })
            more.performClick()
            // The menu's list, as the user sees it in its popup window
            val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!
            // Depth-first search for the first ListView in the popup's view tree; when there is
            // none it returns null and the !! below fails.
            fun listIn(view: View): ListView? = view as? ListView
                ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { listIn(group.getChildAt(it)) } }
            val list = listIn(popup.contentView)!!
            // The item is found by its menu id rather than its position, and first() throws if the
            // menu lacks that item.
            val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == item }
            list.performItemClick(null, position, list.adapter.getItemId(position))
        }

        openMenuItem(R.id.item_edit_custom_station)
        val rename = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        rename.findViewById<EditText>(R.id.input_text)!!.setText("Reef Two")
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Both must hold, so the rename replaced the old title rather than adding a second
        // station.
        assertTrue(AppHost.waitFor { backendLists("Reef Two") && !backendLists("Reef One") })
        // the open map and its sheet show the new name at once
        assertTrue(AppHost.waitFor { map.clusterManager.algorithm.items.any { it.name == "Reef Two" } && map.requireView().findViewById<TextView>(R.id.label_city).text.toString() == "Reef Two" })

        // Opening the menu again taps the renamed station's marker again, since the camera has not
        // moved.
        openMenuItem(R.id.item_delete_custom_station)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppHost.waitFor { !backendLists("Reef Two") })
    }
}
