/*
 * Drives the sign-up screen of a Robolectric-launched MainActivity against the backend that the
 * companion starts once for the class, then reads the stored login status through a Koin use case.
 * openSignUp walks from the home tab to sign-in and then to sign-up, waiting for each destination
 * before it takes the next step. fill types the four fields and presses the action button. One
 * test expects the new account to be signed in and the screen to move on; the other expects a
 * mismatch error on the confirmation field and no login.
 */
package com.quavivik.solromex.features.auth.signUp

import androidx.navigation.fragment.NavHostFragment
import briridex.nextstack.com.briridex.R
import com.quavivik.domain.usecase.GetLoginStatusBUC
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.features.auth.signIn.SignInFragment
import com.quavivik.solromex.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignUpFragmentTest {
    companion object {
        @JvmStatic @org.junit.BeforeClass fun pointAtBackend() {
            AppHost.startBackend()
        }
    }

    // The splash refreshes the widgets on resume: their receivers' work ends before the next test.
    @org.junit.After fun letWidgetUpdatesFinish() {
        // The condition never holds, so this call simply waits out the whole span it is given.
        AppHost.waitFor(3_000) { false }
    }

    /** Opens sign-in, then its "sign up" link. */
    private fun openSignUp(activity: MainActivity): SignUpFragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        AppHost.waitFor { host.navController.currentDestination?.id == R.id.homePageFragment }
        // Navigation starts from the home tab only after the wait above, so the action is taken
        // from the destination it belongs to.
        host.navController.navigate(R.id.nav_to_signInFragment)
        AppHost.waitFor { host.childFragmentManager.primaryNavigationFragment is SignInFragment }
        (host.childFragmentManager.primaryNavigationFragment as SignInFragment).mBinding.secondLabel.performClick()
        AppHost.waitFor { host.childFragmentManager.primaryNavigationFragment is SignUpFragment }
        return host.childFragmentManager.primaryNavigationFragment as SignUpFragment
    }

    /**
     * Each argument goes to a fixed binding field: name to thirdInput, email to secondInput,
     * password to fourthInput and confirmation to firstInput.
     */
    private fun fill(fragment: SignUpFragment, name: String, email: String, password: String, confirm: String) {
        with(fragment.mBinding) {
            thirdInput.setText(name)
            secondInput.setText(email)
            fourthInput.setText(password)
            firstInput.setText(confirm)
            // The button is pressed only after all four fields are set, so validation sees the
            // complete form.
            actionButton.performClick()
        }
    }

    @Test fun newAccountIsCreatedAndSignedIn() {
        val activity = AppHost.launch().get()
        fill(openSignUp(activity), "Di Sand", "di@example.org", "secret1", "secret1")
        // The login status use case is fetched from Koin by its "loginStatus" qualifier and called
        // as a function on each poll, so each call reads the current state.
        val status = GlobalContext.get().get<GetLoginStatusBUC>(named("loginStatus"))
        // The user is stored field by field, the e-mail last.
        assertTrue(AppHost.waitFor { status().isLoggedIn && status().userEmail != null })
        assertEquals("Di Sand", status().userFullName)
        assertEquals("di@example.org", status().userEmail)
        // Passes once the navigation controller has left the sign-up destination.
        assertTrue(AppHost.waitFor { activity.navController.currentDestination?.id != R.id.signUpFragment })
    }

    @Test fun passwordsThatDoNotMatchAreCaught() {
        val activity = AppHost.launch().get()
        val fragment = openSignUp(activity)
        fill(fragment, "Ed", "ed@example.org", "secret1", "secret2")
        // The error is checked right after the click with no waiting, so the mismatch must be
        // reported synchronously by the click.
        assertEquals(activity.getString(R.string.password_not_match), fragment.mBinding.firstInput.error)
        // Gives any sign-in that may have started two seconds to land before the next line checks
        // that nobody is logged in.
        AppHost.waitFor(2_000) { false }
        assertFalse(GlobalContext.get().get<GetLoginStatusBUC>(named("loginStatus"))().isLoggedIn)
    }
}
