/*
 * Drives the forgot-password screen in the running app: a user is registered through the use case,
 * the test waits for the home page, navigates to the screen, then checks the address validation
 * and the request's outcome. Steps that depend on a request wait through AppHost.waitFor, which
 * runs the main looper while the requests run on other threads.
 */
package com.quavivik.solromex.features.auth.forgotPassword

import androidx.navigation.fragment.NavHostFragment
import briridex.nextstack.com.briridex.NavGraphXmlDirections
import briridex.nextstack.com.briridex.R
import com.quavivik.domain.model.parameters.RegisterParameter
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.solromex.AppHost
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordFragmentTest {
    companion object {
        @JvmStatic @org.junit.BeforeClass fun pointAtBackend() {
            AppHost.startBackend()
        }
    }

    // The splash refreshes the widgets on resume: their receivers' work ends before the next test.
    @org.junit.After fun letWidgetUpdatesFinish() {
        // A condition that never holds makes waitFor spend the full 3 seconds running the main
        // looper.
        AppHost.waitFor(3_000) { false }
    }

    @Test fun resetIsRequestedForARegisteredEmail() {
        val activity = AppHost.launch().get()
        val register: BaseUseCase<RegisterParameter, Flow<Any>> = GlobalContext.get().get(named("register"))
        runBlocking { register(RegisterParameter("fay@example.org", "Fay", "secret1")).first() }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        AppHost.waitFor { host.navController.currentDestination?.id == R.id.homePageFragment }
        host.navController.navigate(NavGraphXmlDirections.navToForgotPasswordFragment())
        AppHost.waitFor { host.childFragmentManager.primaryNavigationFragment is ForgotPasswordFragment }
        // The waits above are not asserted; if one timed out, this cast fails with a
        // ClassCastException instead.
        val fragment = host.childFragmentManager.primaryNavigationFragment as ForgotPasswordFragment

        fragment.mBinding.inputEmail.setText("not-an-email")
        fragment.mBinding.actionSend.performClick()
        // A malformed address sets the field's error to the app's invalid-email message.
        assertEquals(activity.getString(R.string.message_email_is_not_valid), fragment.mBinding.inputEmail.error)

        fragment.mBinding.inputEmail.setText("fay@example.org")
        fragment.mBinding.actionSend.performClick()
        assertTrue(AppHost.waitFor { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("A link to reset the password was sent to fay@example.org", ShadowToast.getTextOfLatestToast())
        // After the link is sent, the screen returns to the home page by itself.
        assertTrue(AppHost.waitFor { host.navController.currentDestination?.id == R.id.homePageFragment })
    }
}
