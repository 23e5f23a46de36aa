/*
 * Drives the sign-in screen of the running app against the backend server: email and password
 * sign-in for a registered user, a refused password, and the Google and Facebook buttons using an
 * account added to the device's AccountManager. Helpers open the screen from the home page,
 * register users through the use case and fill the form. The sign-in state is read from the
 * loginStatus use case at each check, and every check that depends on a request waits on the main
 * looper through AppHost.waitFor.
 */
package com.quavivik.solromex.features.auth.signIn

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import briridex.nextstack.com.briridex.R
import com.quavivik.domain.model.parameters.RegisterParameter
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.domain.usecase.GetLoginStatusBUC
import com.quavivik.solromex.AppHost
import com.quavivik.solromex.features.home.profile.ProfileFragment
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignInFragmentTest {
    companion object {
        @JvmStatic @org.junit.BeforeClass fun pointAtBackend() {
            AppHost.startBackend()
        }
    }

    // The splash refreshes the widgets on resume: their receivers' work ends before the next test.
    @org.junit.After fun letWidgetUpdatesFinish() {
        AppHost.waitFor(3_000) { false }
    }

    /**
     * Waits for the home page before navigating; the waits are not asserted, so if one times out
     * the final cast fails instead.
     */
    private fun openSignIn(activity: MainActivity): SignInFragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        AppHost.waitFor { host.navController.currentDestination?.id == R.id.homePageFragment }
        host.navController.navigate(R.id.nav_to_signInFragment)
        AppHost.waitFor { host.childFragmentManager.primaryNavigationFragment is SignInFragment }
        return host.childFragmentManager.primaryNavigationFragment as SignInFragment
    }

    private fun register(email: String, name: String, password: String) {
        val register: BaseUseCase<RegisterParameter, Flow<Any>> = GlobalContext.get().get(named("register"))
        runBlocking { register(RegisterParameter(email, name, password)).first() }
    }

    /**
     * firstInput takes the email, secondInput the password, and thirdAction submits the form.
     */
    private fun signIn(fragment: SignInFragment, email: String, password: String) {
        fragment.mBinding.firstInput.setText(email)
        fragment.mBinding.secondInput.setText(password)
        fragment.mBinding.thirdAction.performClick()
    }

    @Test fun registeredUserSignsInWithEmailAndPassword() {
        val activity = AppHost.launch().get()
        register("ana@example.org", "Ana Mar", "secret1")
        signIn(openSignIn(activity), "ana@example.org", "secret1")
        // The use case is invoked at each check, so every check reads the current sign-in state.
        val status = GlobalContext.get().get<GetLoginStatusBUC>(named("loginStatus"))
        // The token and the user are stored one after the other.
        assertTrue(AppHost.waitFor { status().isLoggedIn && status().userFullName != null })
        assertEquals("Ana Mar", status().userFullName)
        // The signed-in user is taken back from the sign-in screen
        assertTrue(AppHost.waitFor { activity.navController.currentDestination?.id != R.id.signInFragment })
    }

    @Test fun wrongPasswordShowsTheSignInError() {
        val activity = AppHost.launch().get()
        register("bo@example.org", "Bo", "secret1")
        signIn(openSignIn(activity), "bo@example.org", "wrong-password")
        assertTrue(AppHost.waitFor { ShadowToast.getTextOfLatestToast() != null })
        // The toast carries the app's sign-in error text, and the user stays signed out.
        assertEquals(activity.getString(R.string.auth_error_sign_in), ShadowToast.getTextOfLatestToast())
        assertTrue(!GlobalContext.get().get<GetLoginStatusBUC>(named("loginStatus"))().isLoggedIn)
    }

    /** Runs the sign-in screen the app opened (the Google or Facebook stand-in) and hands its answer back, as Android would. */
    private fun answerSignIn(activity: MainActivity) {
        // nextStartedActivityForResult takes the intent the button launched for a result; the
        // class named in its component is then built and run like any activity.
        val started = shadowOf(activity).nextStartedActivityForResult
        // Class.forName yields Class<*>, cast unchecked to Class<Activity> for buildActivity.
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(started.intent.component!!.className) as Class<Activity>, started.intent).setup().get()
        // The sign-in activity finishes itself once it has set a result; only then are its result
        // code and data handed back to MainActivity through receiveResult.
        assertTrue(AppHost.waitFor { screen.isFinishing })
        shadowOf(activity).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    /** Signs in with the device's account of this type through the button, then shows the Profile tab's name. */
    private fun signInWithDeviceAccount(accountType: String, button: (SignInFragment) -> View): String {
        val activity = AppHost.launch().get()
        // Adds an account of the given type to the device's accounts before the button is pressed.
        shadowOf(AccountManager.get(activity)).addAccount(Account("lia.sand@example.org", accountType))
        button(openSignIn(activity)).performClick()
        answerSignIn(activity)
        val status = GlobalContext.get().get<GetLoginStatusBUC>(named("loginStatus"))
        assertTrue(AppHost.waitFor { status().isLoggedIn && activity.navController.currentDestination?.id == R.id.homePageFragment })
        // The name is read on the Profile tab, reached through its navigation bar item, once its
        // name view is filled.
        activity.findViewById<View>(R.id.navbar_item_profile).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        AppHost.waitFor { host.childFragmentManager.primaryNavigationFragment is ProfileFragment }
        val profile = host.childFragmentManager.primaryNavigationFragment as ProfileFragment
        AppHost.waitFor { profile.mBinding.nameView.text.isNotEmpty() }
        return profile.mBinding.nameView.text.toString()
    }

    @Test fun googleButtonSignsInWithTheDevicesGoogleAccount() {
        assertEquals("Lia Sand", signInWithDeviceAccount("com.google") { it.mBinding.secondAction })
    }

    @Test fun facebookButtonSignsInWithTheDevicesFacebookAccount() {
        // The Facebook button is firstAction and is paired with an account of type
        // com.facebook.auth.login, while Google uses secondAction with com.google.
        assertEquals("Lia Sand", signInWithDeviceAccount("com.facebook.auth.login") { it.mBinding.firstAction })
    }

    @Test fun googleSignInWithoutAGoogleAccountOnTheDeviceStaysSignedOut() {
        val activity = AppHost.launch().get()
        openSignIn(activity).mBinding.secondAction.performClick()
        answerSignIn(activity)
        // Spends two seconds running the looper so that any late sign-in would show before the
        // checks; the screen must stay on sign-in.
        AppHost.waitFor(2_000) { false }
        assertTrue(!GlobalContext.get().get<GetLoginStatusBUC>(named("loginStatus"))().isLoggedIn)
        assertEquals(R.id.signInFragment, activity.navController.currentDestination?.id)
    }
}
