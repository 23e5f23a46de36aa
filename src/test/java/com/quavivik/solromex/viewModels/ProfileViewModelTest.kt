/*
 * Builds ProfileViewModel from stub use cases and checks how getUser handles failures. The user
 * use case returns a flow that throws when it is collected, and the login status use case returns
 * a fixed LoginStatus. The changelog and logout stubs emit nothing. After getUser, the test idles
 * the main looper so the queued work runs, then reads userResult, error and authError.
 */
package com.quavivik.solromex.viewModels

import android.os.Looper
import com.quavivik.core.R
import com.quavivik.core.model.BaseError
import com.quavivik.domain.model.LoginStatus
import com.quavivik.domain.model.parameters.GetChangelogParameter
import com.quavivik.domain.model.results.GetChangelogResult
import com.quavivik.domain.model.results.LogOutResult
import com.quavivik.domain.model.results.user.UserResult
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.domain.usecase.GetLoginStatusBUC
import java.net.UnknownHostException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class ProfileViewModelTest {

    private class FailingUserUseCase(private val failure: Throwable) : BaseUseCase<Any?, Flow<UserResult>> {
        /**
         * The exception is thrown when the flow is collected, not when invoke is called, so the
         * failure happens inside the view model's collection.
         */
        override suspend fun invoke(params: Any?): Flow<UserResult> = flow { throw failure }
    }

    private class UnusedChangelog : BaseUseCase<GetChangelogParameter, Flow<GetChangelogResult>> {
        override suspend fun invoke(params: GetChangelogParameter): Flow<GetChangelogResult> = emptyFlow()
    }

    private class UnusedLogOut : BaseUseCase<Any?, Flow<LogOutResult>> {
        override suspend fun invoke(params: Any?): Flow<LogOutResult> = emptyFlow()
    }

    /**
     * Each test picks the failure and the stored login status. The other two dependencies never
     * emit.
     */
    private fun viewModel(failure: Throwable, status: LoginStatus) = ProfileViewModel(
        FailingUserUseCase(failure),
        UnusedChangelog(),
        object : GetLoginStatusBUC { override fun invoke() = status },
        UnusedLogOut()
    )

    @Test fun offlineSignedInUserIsShownFromTheStoredLoginStatus() {
        val status = LoginStatus("u1", "ann@example.com", "Ann", true, false, null)
        val model = viewModel(UnknownHostException("no route"), status)

        model.getUser()
        // Idling the main looper runs the work that getUser posted, so the values can be read
        // synchronously afterwards.
        shadowOf(Looper.getMainLooper()).idle()

        // Even with no network, the user is rebuilt from the stored status, which is signed in,
        // and the error carries the no_internet message id.
        val user = model.userResult.value!!.user
        assertEquals("u1", user._id)
        assertEquals("ann@example.com", user.email)
        assertEquals("Ann", user.name)
        assertEquals(R.string.no_internet, model.error.value!!.messageId)
    }

    @Test fun rejectedTokenReportsTheServerMessageAndAnAuthError() {
        // A 401 response with a JSON body. The view model takes its message field as the error
        // text.
        val body = "{\"message\":\"Token expired\"}".toResponseBody("application/json".toMediaType())
        val status = LoginStatus(null, null, null, false, false, null)
        val model = viewModel(HttpException(Response.error<Any>(401, body)), status)

        model.getUser()
        shadowOf(Looper.getMainLooper()).idle()

        // With a signed-out status there is no stored user to fall back on, so userResult stays
        // null. authError is read with peekContent.
        assertNull(model.userResult.value)
        assertEquals("Token expired", model.error.value!!.message)
        assertEquals(BaseError.AuthError, model.authError.value!!.peekContent())
    }
}
