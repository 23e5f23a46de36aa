package com.quavivik.solromex.features.auth.signIn

import androidx.navigation.fragment.NavHostFragment
import briridex.nextstack.com.briridex.R
import com.quavivik.domain.model.parameters.RegisterParameter
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.domain.usecase.GetLoginStatusBUC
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

    private fun signIn(fragment: SignInFragment, email: String, password: String) {
        fragment.mBinding.firstInput.setText(email)
        fragment.mBinding.secondInput.setText(password)
        fragment.mBinding.thirdAction.performClick()
    }

    @Test fun registeredUserSignsInWithEmailAndPassword() {
        val activity = AppHost.launch().get()
        register("ana@example.org", "Ana Mar", "secret1")
        signIn(openSignIn(activity), "ana@example.org", "secret1")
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
        assertEquals(activity.getString(R.string.auth_error_sign_in), ShadowToast.getTextOfLatestToast())
        assertTrue(!GlobalContext.get().get<GetLoginStatusBUC>(named("loginStatus"))().isLoggedIn)
    }
}
