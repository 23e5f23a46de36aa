package com.quavivik.solromex.features.details

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import briridex.nextstack.com.briridex.R
import briridex.nextstack.com.briridex.NavGraphXmlDirections
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.main.MainActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Opens a station's details on one tab, as a widget or a list tap does, by the graph's global
 * action once the activity is up (in place of the splash's hand-over to the home tab, which is not
 * in this build yet).
 */
object DetailsPages {
    const val MIAMI = "64a1c0de2f1b7a0001a10001"

    private var opened: ActivityController<MainActivity>? = null
    private var uncaughtHandler: Thread.UncaughtExceptionHandler? = null

    /** With fromHome, the splash hands over to the home tab first and the details open on top of it. */
    fun open(tab: DetailsTabTypes, stationId: String = MIAMI, fromHome: Boolean = false): MainActivity {
        uncaughtHandler = Thread.getDefaultUncaughtExceptionHandler()
        val controller = AppHost.launch().also { opened = it }
        val activity = controller.get()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        // The splash leaves the stack as it would on its own hand-over, so it does not go on to the home tab.
        val leaveSplash = NavOptions.Builder().setPopUpTo(R.id.splashFragment, true).build()
        if (fromHome) AppHost.waitFor { host.navController.currentDestination?.id == R.id.homePageFragment }
        host.navController.navigate(NavGraphXmlDirections.navToDetailsFragment(id = stationId, tab = tab.tag), leaveSplash.takeUnless { fromHome })
        return activity
    }

    /**
     * Ends the activity as the user leaving it would, so its view models stop their loads, and puts
     * back the JVM's handler for uncaught exceptions, which MainActivity replaces (with one that
     * exits) and which would otherwise outlive this test's process.
     */
    fun close() {
        opened?.pause()?.stop()?.destroy()
        opened = null
        Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler)
    }

    /** The overflow menu's item, tapped in its popup list as the user sees it. */
    fun tapMenuItem(activity: MainActivity, item: Int) {
        details(activity)!!.mBinding.refreshIcon.performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!
        fun listIn(view: View): ListView? = view as? ListView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { listIn(group.getChildAt(it)) } }
        val list = listIn(popup.contentView)!!
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == item }
        list.performItemClick(null, position, list.adapter.getItemId(position))
    }

    fun details(activity: MainActivity): DetailsFragment? = activity.supportFragmentManager.fragments
        .filterIsInstance<NavHostFragment>().firstOrNull()
        ?.childFragmentManager?.fragments?.filterIsInstance<DetailsFragment>()?.firstOrNull()

    inline fun <reified T : Fragment> page(activity: MainActivity): T? =
        details(activity)?.childFragmentManager?.fragments?.filterIsInstance<T>()?.firstOrNull()

    /** The activity's shared view model of that class, as the pages made it (none is made here). */
    inline fun <reified T : ViewModel> viewModel(activity: MainActivity): T =
        ViewModelProvider(activity.viewModelStore, object : ViewModelProvider.Factory {})[T::class.java]

    /** The texts a Compose-backed view shows, read from its semantics tree. */
    fun composeTexts(view: View?): List<String> {
        // Compose's frame clock and snapshot manager are made once per JVM, with the first test's
        // main-thread clock; in a later test the view composes once and no frame recomposes it, so
        // the host composes it afresh from its current state.
        (view as? AbstractComposeView)?.let { it.disposeComposition(); it.createComposition() }
        val root = (view as? ViewGroup)?.getChildAt(0) as? RootForTest ?: return emptyList()
        val texts = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) texts += it.text }
            node.children.forEach { walk(it) }
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return texts
    }
}
