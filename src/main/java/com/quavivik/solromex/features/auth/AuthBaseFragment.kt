/*
 * Base for auth fragments that runs Facebook and Google sign-in, checks text fields and passes
 * results to an AuthViewModel. Once the activity exists, it starts two collectors on the view
 * lifecycle scope: one hides progress and toasts each error, the other turns each Google access
 * token into a Google sign-in call. Both social flows come back through onActivityResult, which
 * feeds the Facebook callback manager first and then handles the Google request code. Subclasses
 * supply the view model and the progress toggle, and authSuccessHandle ends a successful login.
 */
package com.quavivik.solromex.features.auth

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.quavivik.core.base.BaseFragment
import com.quavivik.domain.util.isValidEmail
import com.quavivik.core.utils.getMessage
import com.quavivik.domain.model.parameters.GoogleTokenParameter
import com.quavivik.domain.model.parameters.SocialParameter
import analytics.Analytics
import com.quavivik.solromex.viewModels.AuthViewModel
import briridex.nextstack.com.briridex.R
import java.security.InvalidParameterException
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

abstract class AuthBaseFragment<T : ViewDataBinding>(
    resLayout: Int
) : BaseFragment<T>(resLayout) {

    protected abstract fun showProgress(show: Boolean)

    abstract val authViewModel: AuthViewModel

    /**
     * Created once per fragment instance and shared by the callback registered in authFb and by
     * onActivityResult, which hands it every result.
     */
    private var callbackManager: CallbackManager = CallbackManager.Factory.create()

    private val sharedPreferences: SharedPreferences by inject(named("settingsPrefs"))

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both collectors use viewLifecycleOwner, so they can only start once the fragment's view
        // exists, which is the case by onActivityCreated.
        initSocialError()
        getAccessToken()
    }

    protected fun authFb() {
        // The login screen opens first, but its result arrives only later through
        // onActivityResult, so the callback registered just below is in place by then.
        LoginManager.getInstance()
            .logInWithReadPermissions(this, listOf("email"))
        LoginManager.getInstance()
            .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    Log.d("TAG", "success")
                    // Only the token string goes to the view model; progress stays visible until
                    // the error collector or authSuccessHandle hides it.
                    authViewModel.authFacebook(
                        SocialParameter(result.accessToken.token)
                    )
                }

                override fun onCancel() {
                    showProgress(false)
                }

                override fun onError(exception: FacebookException) {
                    showProgress(false)
                    Toast.makeText(activity, exception.message, Toast.LENGTH_SHORT)
                        .show()
                }

            })
    }

    protected fun authGoogle() {
        val gso = GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.server_client_id))
            .requestServerAuthCode(getString(R.string.server_client_id))
            .requestEmail()
            .build()
        val mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
        // Signing out first makes the Google client ask for an account again instead of reusing
        // the previous one.
        mGoogleSignInClient.signOut()
        startActivityForResult(mGoogleSignInClient.signInIntent, RC_SIGN_IN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Called before the request code check, so Facebook results reach the callback registered
        // in authFb.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = task.getResult(ApiException::class.java)
                // A null account or a null idToken sends nothing and leaves progress showing. A
                // missing serverAuthCode throws InvalidParameterException, which the generic catch
                // below handles by hiding progress.
                if (account != null) {
                    val idToken = account.idToken
                    if (idToken != null) {
                        // Exchanges the auth code and id token. The resulting token comes back
                        // through the accessToken flow collected in getAccessToken.
                        authViewModel.getAccessToken(
                            GoogleTokenParameter(
                                account.serverAuthCode ?: throw InvalidParameterException(),
                                idToken
                            )
                        )
                    }
                }
            } catch (e: ApiException) {
                Log.d("GOOGLE API EXCEPTION", e.message ?: "something went wrong")
                // The ApiException status code indicates the detailed failure reason.
                // Please refer to the GoogleSignInStatusCodes class reference for more information.
                e.printStackTrace()
                showProgress(false)
            } catch (e: Exception) {
                e.printStackTrace()
                showProgress(false)
            }
        } else {
            // Any other request code, Facebook's included, hides progress here, even while the
            // Facebook success callback may start its own request.
            showProgress(false)
        }
    }

    private fun initSocialError() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Null values are skipped, so only real errors hide progress and show a toast.
            authViewModel.error.collect {
                it?.let { error ->
                    showProgress(false)
                    Toast.makeText(
                        activity,
                        error.getMessage(requireContext()),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    protected fun checkPassword(password: TextView): Boolean {
        // Fewer than 5 characters fails: "abcd" (length 4) gets the error and returns false, while
        // "abcde" passes.
        return if (password.text.length < 5) {
            password.error = getString(R.string.message_invalid_password)
            false
        } else {
            true
        }
    }

    protected fun checkIsEmpty(password: TextView): Boolean {
        // Unlike the other checks, true here means the field failed, because it is empty.
        return if (password.text.isEmpty()) {
            password.error = getString(R.string.message_field_is_empty)
            true
        } else {
            false
        }
    }

    protected fun checkEmail(email: TextView): Boolean {
        return when {
            // Emptiness is checked first, so an empty field gets the empty message rather than the
            // invalid-format one.
            email.text.isEmpty() -> {
                email.error = getString(R.string.message_email_is_empty)
                false
            }
            !email.text.toString().isValidEmail() -> {
                email.error = getString(R.string.message_email_is_not_valid)
                false
            }
            else -> {
                true
            }
        }
    }

    // Each received access token is used to sign in with Google.
    private fun getAccessToken() {
        viewLifecycleOwner.lifecycleScope.launch {
            authViewModel.accessToken.collect {
                it?.let { token ->
                    authViewModel.authGoogle(
                        SocialParameter(token)
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to pick out the Google sign-in result.
         */
        const val RC_SIGN_IN = 11
    }

    /**
     * Hides progress, logs the user id to analytics, then tells the view model that login
     * succeeded.
     */
    internal fun authSuccessHandle(loginResult: com.quavivik.domain.model.results.LoginResult) {
        showProgress(false)
        Analytics.logEvent(loginResult.user._id)
        authViewModel.authSuccessful()
    }
}
