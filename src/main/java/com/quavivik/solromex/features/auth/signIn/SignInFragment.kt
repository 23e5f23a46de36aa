/*
 * Drives a sign-in screen by wiring the form's labels and buttons to email/password, Google and
 * Facebook login and to navigation, then collecting four flows for login errors and results. Email
 * login runs through a view model owned by this fragment, while Google and Facebook results arrive
 * through a view model shared with the activity. Each of the three login clicks records which
 * ActionView should show progress, so later error handling and showProgress calls toggle that same
 * button. On every success, the fromFragmentId navigation argument is copied into the shared view
 * model before authSuccessHandle runs.
 */
package com.quavivik.solromex.features.auth.signIn

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.utils.hideKeyboard
import com.quavivik.domain.model.parameters.LoginParameter
import briridex.nextstack.com.briridex.R
import com.quavivik.solromex.widgets.ActionView
import app.binding.EditFormBinding
import com.quavivik.solromex.util.popupToRoot
import com.quavivik.solromex.features.auth.AuthBaseFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.quavivik.solromex.viewModels.AuthViewModel
import com.quavivik.solromex.viewModels.SignInViewModel

class SignInFragment : AuthBaseFragment<EditFormBinding>(R.layout.fragment_sign_in) {

    /**
     * The button whose progress state showLoading toggles. It is null until a login action is
     * tapped, and while null, showLoading does nothing.
     */
    private var actionView: ActionView? = null

    private val loginViewModelLazy = viewModel<SignInViewModel>()

    // Shared with the hosting activity
    private val socialViewModelLazy = sharedViewModel<AuthViewModel>()

    /**
     * The arguments are parsed on first access. That access throws if the fragment was created
     * without an arguments bundle, and every read of fromFragmentId depends on it.
     */
    private val navArgsLazy = NavArgsLazy(SignInFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override val currentViewModel: BaseViewModel
        get() = loginViewModelLazy.value

    override val authViewModel: AuthViewModel
        get() = socialViewModelLazy.value

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        with(mBinding) {
            titleLabel.setOnClickListener { navigateToArgsDestination() }
            secondLabel.setOnClickListener { navigateToRegister() }
            firstAction.setOnClickListener { onFacebookClick(it) }
            secondAction.setOnClickListener { onGoogleClick(it) }
            thirdAction.setOnClickListener { onSignInClick(it) }
            thirdLabel.setOnClickListener { onBackClick(it) }
        }

        // Null errors are skipped. A non-null error stops the spinner, shows a toast and calls
        // changeErrorResponse on the view model.
        lifecycleScope.launch {
            loginViewModelLazy.value
                .error
                .onEach {
                    it?.let {
                        showLoading(false)
                        Toast.makeText(activity, getString(R.string.auth_error_sign_in), Toast.LENGTH_SHORT).show()
                        loginViewModelLazy.value.changeErrorResponse()
                    }
                }
                .collect()
        }

        lifecycleScope.launch {
            loginViewModelLazy.value
                .response
                .onEach {
                    it?.let {
                        // The return destination is stored in the shared view model before
                        // authSuccessHandle is called, so it is set whatever that handler does
                        // next.
                        socialViewModelLazy.value.popToFragment = navArgsLazy.value.fromFragmentId
                        authSuccessHandle(it)
                    }
                }
                .collect()
        }

        lifecycleScope.launch {
            // Unlike the email response, Google and Facebook values are passed on without a null
            // check.
            authViewModel.google
                .onEach { resultLoginState ->
                    socialViewModelLazy.value.popToFragment = navArgsLazy.value.fromFragmentId
                    authSuccessHandle(resultLoginState)
                }
                .collect()
        }

        lifecycleScope.launch {
            authViewModel.faceBook
                .onEach { resultLoginState ->
                    socialViewModelLazy.value.popToFragment = navArgsLazy.value.fromFragmentId
                    authSuccessHandle(resultLoginState)
                }
                .collect()
        }
    }

    private fun onSignInClick(view: View) {
        actionView = mBinding.thirdAction
        hideKeyboard(view.context, view)
        val hasEmailError = checkIsEmpty(mBinding.firstInput)
        val hasPasswordError = checkIsEmpty(mBinding.secondInput)
        // Both emptiness checks run before this early return, so neither check is skipped when the
        // other field is empty.
        if (hasPasswordError || hasEmailError) return
        // When checkEmail returns false, no login is started and no further action is taken here.
        if (checkEmail(mBinding.firstInput)) {
            // A password needs at least five characters. For example, "abcd" (4) gets the
            // invalid-password error, while "abcde" (5) reaches login.
            if (mBinding.secondInput.text.count() >= 5) {
                showLoading(true)
                loginViewModelLazy.value.login(
                    LoginParameter(
                        mBinding.firstInput.text.toString(),
                        mBinding.secondInput.text.toString(),
                    )
                )
            } else {
                mBinding.secondInput.error = getString(R.string.auth_password_invalid)
            }
        }
    }

    private fun onGoogleClick(view: View) {
        // The button is recorded before showLoading, so the spinner appears on the Google action.
        actionView = mBinding.secondAction
        showLoading(true)
        hideKeyboard(view.context, view)
        authGoogle()
    }

    private fun onFacebookClick(view: View) {
        actionView = mBinding.firstAction
        showLoading(true)
        hideKeyboard(view.context, view)
        authFb()
    }

    private fun onBackClick(view: View) {
        // The stored destination is reset to -1 before returning to the root, so any earlier
        // sign-in target is cleared.
        socialViewModelLazy.value.popToFragment = -1
        hideKeyboard(view.context, view)
        findNavController().popupToRoot()
    }

    private fun navigateToRegister() {
        navigateTo(ActionOnlyNavDirections(R.id.action_signIn_to_signUp))
    }

    // Continues to the destination the sign-in was opened from (-1: the start destination)
    private fun navigateToArgsDestination() {
        val fromFragmentId = navArgsLazy.value.fromFragmentId
        // Any other id pops the back stack down to that destination, which stays on the stack
        // because inclusive is false.
        if (fromFragmentId == -1) findNavController().popupToRoot()
        else findNavController().popBackStack(fromFragmentId, false)
    }

    private fun showLoading(loading: Boolean) {
        if (loading) {
            actionView?.showProgress()
        } else {
            actionView?.showText()
        }
    }

    /**
     * Progress requests from the base class are routed to whichever login button was last tapped.
     */
    override fun showProgress(show: Boolean) = showLoading(show)
}
