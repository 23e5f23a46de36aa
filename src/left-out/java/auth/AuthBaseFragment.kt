/*
 * Base for sign-in screens that start Facebook and Google logins, check email and password fields,
 * and turn view-model output into loading changes and toasts. A Google login starts an activity
 * for result. The reply arrives in onActivityResult, which sends the server auth code and ID token
 * to the view model. The view model's googleTokenResultFlow, collected from onActivityResult's
 * companion setup in onActivityCreated, then triggers the final Google sign-in. Facebook replies
 * pass through the shared callbackManager in the same onActivityResult. Subclasses supply the view
 * model and showLoading, which the failure and cancel paths call with false.
 */
package auth

import analytics.Analytics
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import base.BaseBindingFragment
import bridge.BridgeException
import bridge.LoginCallback
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.quavivik.core.utils.resolveText
import com.quavivik.domain.model.parameters.GoogleTokenParameter
import com.quavivik.domain.model.parameters.SocialParameter
import com.quavivik.domain.model.results.LoginResult
import com.quavivik.solromex.R
import com.telriro.premiumhelper.PremiumHelper
import java.security.InvalidParameterException
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import app.viewmodel.SocialSignInViewModel

abstract class AuthBaseFragment<T : ViewDataBinding>(
    @LayoutRes layoutId: Int
) : BaseBindingFragment<T>(layoutId) {

    companion object;

    private val settingsPrefs: SharedPreferences by inject(named("settingsPrefs"))
    private var pendingResult: Any? = null

    /**
     * One instance is both registered with the Facebook callback and fed every activity result, so
     * the two must stay the same object.
     */
    private var callbackManager = CallbackManagerImpl()

    /**
     * Supplied by subclasses; every sign-in call, token exchange and error collection in this
     * class goes through it.
     */
    abstract val viewModel : SocialSignInViewModel

    //face book login flow
    protected fun loginWithFacebook() {
        LoginManager.getInstance().e(this, listOf("email"))
        // The callback is registered on each call, against the same callbackManager that
        // onActivityResult feeds.
        LoginManager.getInstance().registerCallback(
            callbackManager,
            object : LoginCallback<com.quavivik.domain.model.results.LoginResult> {
                override fun onSuccess(result: com.quavivik.domain.model.results.LoginResult) {
                    Log.d("TAG", "success")
                    // Success passes a social parameter built from the result to the view model
                    // and leaves loading as it is.
                    viewModel.signInWithFacebook(SocialParameter(result.a().m()))
                }

                override fun onError(error: BridgeException) {
                    showLoading(false)
                    Toast.makeText(activity, error.message, Toast.LENGTH_SHORT).show()
                }

                override fun onCancel() {
                    showLoading(false)
                }
            }
        )
    }

    //Google Login Flow
    protected fun signInWithGoogle() {
        // The web client id is requested for both the ID token and the server auth code, because
        // onActivityResult needs both from the returned account.
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestServerAuthCode(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
        val googleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
        // Signing the client out first drops any cached Google account before the sign-in intent
        // is launched.
        googleSignInClient.signOut()
        PremiumHelper.getInstance()
            .R()
        // This request code must match the branch in onActivityResult that reads the Google
        // account.
        startActivityForResult(googleSignInClient.signInIntent, 11)
    }

    /**
     * Calls showLoading(false), logs the user's _id to Analytics, then resets the view-model
     * state.
     */
    fun onLoginSuccess(response:LoginResult) {
        showLoading(false)
        Analytics.logEvent(response.user._id)
        viewModel.resetState()
    }

    protected fun validateEmail(email: EditText): Boolean {
        if (email.text.isEmpty()) {
            email.error = getString(R.string.empty_email)
            return false
        }
        val inputText = email.text.toString()
        return if (TextUtils.isEmpty(inputText) || !Patterns.EMAIL_ADDRESS.matcher(inputText).matches()) {
            email.error = getString(R.string.invalid_email)
            false
        } else {
            true
        }
    }

    /**
     * Only emptiness is checked, so any non-empty password passes.
     */
    protected fun validatePassword(password: EditText): Boolean {
        if (password.text.isEmpty()) {
            password.error = getString(R.string.empty_password)
            return false
        }
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Null emissions are skipped. Each non-null error calls showLoading(false) and is resolved
        // to text against the current context before it is shown as a toast.
        lifecycleScope.launch {
            viewModel.errorMessageFlow.collect {
                it?.let {
                    showLoading(false)
                    val text = it.resolveText(requireContext())
                    Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
                }
            }
        }

        // Second stage of Google login: a non-null token from the view model is wrapped in
        // SocialParameter and sent back for the final sign-in.
        lifecycleScope.launch {
            viewModel.googleTokenResultFlow.collect {
                it?.let {
                    viewModel.signInWithGoogle(SocialParameter(it))
                }
            }
        }
    }

    protected abstract fun showLoading(show: Boolean)

    /**
     * Final, so subclasses cannot bypass this routing. Every result goes to the Facebook
     * callbackManager first. Request code 11 is then read as a Google reply, and any other code
     * just calls showLoading(false).
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            11 -> {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                try {
                    val account = task.getResult(ApiException::class.java)
                    val acct = account
                    // A missing account or missing ID token ends here without calling
                    // showLoading(false).
                    if (acct != null) {
                        val idToken = acct.idToken
                        if (idToken != null) {
                            // If serverAuthCode is null, the thrown InvalidParameterException is
                            // caught by the generic handler below, which calls showLoading(false).
                            viewModel.signInWithGoogleToken(GoogleTokenParameter(acct.serverAuthCode?: throw InvalidParameterException(), idToken))
                        }
                    }
                } catch (e: ApiException) {
                    Log.d("GOOGLE API EXCEPTION", e.message ?: "something went wrong")
                    e.printStackTrace()
                    showLoading(false)
                } catch (e: Exception) {
                    e.printStackTrace()
                    showLoading(false)
                }
            }
            else -> showLoading(false)
        }
    }
}
