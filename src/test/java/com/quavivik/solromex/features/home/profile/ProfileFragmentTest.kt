/*
 * Exercises the Profile tab under Robolectric: opening it from the bottom bar, the guest menu, a
 * signed-in header and sign-out. openProfile waits for Home before it taps the tab. menuRow and
 * scrolledTo find rows of the menu's RecyclerView by their visible title, scrolling first because
 * only laid-out rows are children. signedIn registers and logs in through Koin use cases before
 * the tab is opened. The tests share one backend started for the class, and a pause after each
 * test lets widget work finish.
 */
package com.quavivik.solromex.features.home.profile

import android.content.DialogInterface
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import briridex.nextstack.com.briridex.R
import com.quavivik.domain.model.parameters.LoginParameter
import com.quavivik.domain.model.parameters.RegisterParameter
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.domain.usecase.GetLoginStatusBUC
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.features.home.profile.adapter.ProfileSettingsAdapter
import com.quavivik.solromex.main.MainActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {
    companion object {
        @JvmStatic @org.junit.BeforeClass fun pointAtBackend() {
            AppHost.startBackend()
        }
    }

    // The splash refreshes the widgets on resume: their receivers' work ends before the next test.
    @org.junit.After fun letWidgetUpdatesFinish() {
        // The condition never holds, so this is a fixed pause of up to 3,000 ms.
        AppHost.waitFor(3_000) { false }
    }

    /** Taps the Profile tab of the bottom bar once Home has landed. */
    internal fun openProfile(activity: MainActivity): ProfileFragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The result of this wait is ignored, so if Home never lands, the tap and the cast below
        // fail instead.
        AppHost.waitFor { host.navController.currentDestination?.id == R.id.homePageFragment }
        activity.findViewById<View>(R.id.navbar_item_profile).performClick()
        AppHost.waitFor { host.childFragmentManager.primaryNavigationFragment is ProfileFragment }
        // The primary navigation fragment is the screen the nav host now shows; the cast fails if
        // the Profile tab did not open in time.
        return host.childFragmentManager.primaryNavigationFragment as ProfileFragment
    }

    /** The menu row that shows this title. */
    internal fun menuRow(profile: ProfileFragment, title: String): View {
        val list = profile.mBinding.listView
        // Only rows now attached as children are searched, and first() throws when none shows the
        // title, which scrolledTo catches with runCatching.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { row -> (row as ViewGroup).children.any { (it as? TextView)?.text?.toString() == title } }
    }

    /** Scrolls the menu to the row with this title, as the user would; true once that row shows. */
    private fun scrolledTo(profile: ProfileFragment, title: String): Boolean = AppHost.waitFor(5_000) {
        val list = profile.mBinding.listView
        // indexOfFirst gives -1 while the adapter's list does not yet hold the title, and then
        // nothing scrolls and the poll tries again.
        val position = (list.adapter as? ProfileSettingsAdapter)?.currentList.orEmpty().indexOfFirst { it.title == title }
        if (position >= 0) list.scrollToPosition(position)
        // getGlobalVisibleRect returns true only when some part of the row is on screen, so a row
        // that is laid out but clipped does not count.
        position >= 0 && runCatching { menuRow(profile, title) }.getOrNull()?.getGlobalVisibleRect(Rect()) == true
    }

    private fun signedIn(email: String, name: String, password: String) {
        val koin = GlobalContext.get()
        val register: BaseUseCase<RegisterParameter, Flow<Any>> = koin.get(named("register"))
        val login: BaseUseCase<LoginParameter, Flow<Any>> = koin.get(named("login"))
        // Each first() waits for one answer, so the account exists before the login call runs.
        runBlocking {
            register(RegisterParameter(email, name, password)).first()
            login(LoginParameter(email, password)).first()
        }
    }

    @Test fun guestSeesTheMenuWithSignIn() {
        val activity = AppHost.launch().get()
        val profile = openProfile(activity)
        val menu = listOf(R.string.remove_ads, R.string.faq, R.string.sign_in, R.string.delete_account).map { activity.getString(it) }
        // The title is the failure message, so a failed assertion names the missing row.
        menu.forEach { assertTrue(it, scrolledTo(profile, it)) }
        // A guest has no name, so the name view stays gone.
        assertEquals(View.GONE, profile.mBinding.nameView.visibility)
        // The header above the menu opens the full settings on a tap.
        assertTrue(AppHost.waitFor { profile.mBinding.rootLayout.getGlobalVisibleRect(Rect()) })
        profile.mBinding.rootLayout.performClick()
        assertTrue(AppHost.waitFor { activity.navController.currentDestination?.id == R.id.settingsFragment })
    }

    /** A name with two spaces in a row still gets its avatar initials, and the profile shows. */
    @Test fun aNameWithADoubleSpaceShowsTheProfile() {
        val activity = AppHost.launch().get()
        // The two spaces between the words are kept in the expected text below as well.
        signedIn("dee@example.org", "Dee  Lane", "secret1")
        val profile = openProfile(activity)
        assertTrue(AppHost.waitFor { profile.mBinding.nameView.text.toString() == "Dee  Lane" })
    }

    @Test fun signedInUserSeesNameAndEmailAndSignsOut() {
        val activity = AppHost.launch().get()
        signedIn("cy@example.org", "Cy Tern", "secret1")
        val profile = openProfile(activity)
        assertTrue(AppHost.waitFor { profile.mBinding.nameView.text.toString() == "Cy Tern" })
        assertEquals("cy@example.org", profile.mBinding.emailView.text.toString())
        // The header shows them on screen, above the menu.
        val menu = Rect()
        val shown = Rect()
        assertTrue(AppHost.waitFor { profile.mBinding.listView.getGlobalVisibleRect(menu) })
        for (view in listOf(profile.mBinding.nameView, profile.mBinding.emailView)) {
            // The name and the email must each be at least partly visible and end at or above the
            // menu's top edge.
            assertTrue(view.getGlobalVisibleRect(shown) && shown.bottom <= menu.top)
        }
        assertTrue(scrolledTo(profile, activity.getString(R.string.sign_out)))

        menuRow(profile, activity.getString(R.string.sign_out)).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val status = GlobalContext.get().get<GetLoginStatusBUC>(named("loginStatus"))
        // The login-status use case is called directly, so the check reads the stored state rather
        // than the screen.
        assertTrue(AppHost.waitFor { !status().isLoggedIn })
        // Signing out takes the user back to the start tab; the profile then offers Sign in.
        assertTrue(AppHost.waitFor { activity.navController.currentDestination?.id == R.id.homePageFragment })
        // The tab is looked up again rather than reusing the profile reference, because the
        // navigation back to Home came in between.
        val guestProfile = openProfile(activity)
        assertTrue(scrolledTo(guestProfile, activity.getString(R.string.sign_in)))
        // The adapter's whole list is checked, not only the visible rows, so Sign out must be
        // missing from the entire menu.
        assertFalse((guestProfile.mBinding.listView.adapter as ProfileSettingsAdapter).currentList.any { it.title == activity.getString(R.string.sign_out) })
    }
}
