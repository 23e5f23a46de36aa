/*
 * Exercises the invite screen and the invite dialog in a Robolectric activity against a backend
 * started once per class. The screen test first uses Koin's "promo" and "verify_promo" use cases
 * to create this device's invitation and verify its code once. It then opens the screen with a
 * push-style intent extra and reads the progress and the share intent. The dialog test reaches the
 * same InviteFriendsContentFragment from the profile and closes it. After each test there is a
 * fixed pause, so widget work from one launch is over before the next test starts.
 */
package com.quavivik.solromex.features.invite

import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.binding.SwipeProgressBinding
import briridex.nextstack.com.briridex.R
import com.quavivik.domain.model.parameters.PromoReceiptBody
import com.quavivik.domain.model.parameters.PromoVerifyBody
import com.quavivik.domain.model.results.promo.InvitationResult
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.main.MainActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InviteFriendsTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }
    }

    // The splash refreshes the widgets on resume: their receivers' work ends before the next test.
    @org.junit.After fun letWidgetUpdatesFinish() {
        // The condition is never true, so this call simply waits out its 3_000 timeout.
        AppHost.waitFor(3_000) { false }
    }

    @Test fun inviteScreenShowsTheBackendsProgressAndSharesItsLink() {
        // One friend has used this device's invitation code.
        val koin = GlobalContext.get()
        // The qualifier picks one of several BaseUseCase bindings. A wrong name or type fails
        // here, inside Koin.
        val receipt: BaseUseCase<PromoReceiptBody, Flow<InvitationResult>> = koin.get(named("promo"))
        // A null purchase token with "sandbox" asks the backend for this device's invitation.
        // first() takes the single result.
        val invitation = runBlocking { receipt(PromoReceiptBody(null, "sandbox")).first().data }
        val verify: BaseUseCase<PromoVerifyBody, Flow<Any>> = koin.get(named("verify_promo"))
        // Verifying the code once is what makes the screen below show "1/3".
        runBlocking { verify(PromoVerifyBody(invitation.code)).first() }
        // A push with destination InviteFriends opens the invite screen.
        val push = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("destination", "InviteFriends")
        // The "destination" extra set to "InviteFriends" is what routes the launch to the invite
        // screen, without any navigation by the test.
        val activity = AppHost.launch(push).get()

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertTrue(AppHost.waitFor { activity.navController.currentDestination?.id == R.id.inviteFriendsFragment })
        // primaryNavigationFragment is the fragment of the current destination, so the cast only
        // holds once the wait above has passed.
        val page = host.childFragmentManager.primaryNavigationFragment as InviteFriendsFragment
        val content = page.childFragmentManager.findFragmentById(R.id.container_invite_friends_content) as InviteFriendsContentFragment
        // The cast throws ClassCastException if the content is bound to another layout.
        val binding = content.mBinding as SwipeProgressBinding
        assertTrue(AppHost.waitFor { binding.valueText.text.toString() == "1/3" })
        // The title string is formatted with 3, the same total that appears in "1/3".
        assertTrue(AppHost.visibleTexts(activity).contains(activity.getString(R.string.invite_friends_title, 3)))

        binding.secondaryButton.performClick()
        // Robolectric records the activities that are started. The first one is the chooser, and
        // the share intent sits inside it under EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(invitation.invitationLink, share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test fun inviteDialogFromTheProfileShowsTheProgressAndCloses() {
        val activity = AppHost.launch().get()
        AppHost.waitFor { activity.navController.currentDestination?.id == R.id.homePageFragment }
        // Home is reached first so that the profile item exists in the bar before it is clicked.
        activity.findViewById<android.view.View>(R.id.navbar_item_profile).performClick()
        AppHost.waitFor { activity.navController.currentDestination?.id == R.id.profileFragment }
        activity.navController.navigate(R.id.action_profileFragment_to_inviteFriendsDialog)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertTrue(AppHost.waitFor { host.childFragmentManager.fragments.any { it is InviteFriendsDialog } })
        val dialog = host.childFragmentManager.fragments.first { it is InviteFriendsDialog } as InviteFriendsDialog
        val content = dialog.childFragmentManager.findFragmentById(R.id.container_invite_friends_content) as InviteFriendsContentFragment
        // The backend's count for this device, out of 3
        assertTrue(AppHost.waitFor { (content.mBinding as SwipeProgressBinding).valueText.text.matches(Regex("\\d/3")) })

        dialog.requireView().findViewById<android.view.View>(R.id.action_close).performClick()
        // Closing the dialog must leave the profile as the current destination.
        assertTrue(AppHost.waitFor { activity.navController.currentDestination?.id == R.id.profileFragment })
    }
}
