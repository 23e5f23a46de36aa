package com.quavivik.solromex.features.auth.signIn

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import base.BaseViewModel
import com.quavivik.core.utils.hideKeyboard
import com.quavivik.domain.model.parameters.LoginParameter
import com.quavivik.solromex.R
import com.quavivik.solromex.widgets.ActionView
import app.binding.EditFormBinding
import extensions.refreshSelection
import auth.AuthBaseFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import navargs.SignInNavArgs
import navgraph.DestinationRegistry
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel
import app.viewmodel.SignInViewModel
import app.viewmodel.SocialSignInViewModel

class SignInFragment : AuthBaseFragment<EditFormBinding>(R.layout.edit_form) {

    /**
     * The button whose spinner showLoading toggles; it stays null until a sign-in button is
     * clicked, making showLoading a no-op.
     */
    private var actionView: ActionView? = null

    private val loginViewModelLazy = viewModel<SignInViewModel>()

    // Shared with the hosting activity
    private val socialViewModelLazy = sharedViewModel<SocialSignInViewModel>()

    /**
     * Arguments are read only on first access; a fragment without arguments throws here.
     */
    private val navArgsLazy = NavArgsLazy(SignInNavArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun getViewModel(): BaseViewModel {
        return loginViewModelLazy.value
    }

    override fun getSocialViewModel(): SocialSignInViewModel {
        return socialViewModelLazy.value
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        with(binding) {
            firstLabel.setOnClickListener { navigateToArgsDestination() }
            secondLabel.setOnClickListener { navigateToRegister() }
            firstAction.setOnClickListener { onFacebookClick(it) }
            secondAction.setOnClickListener { onGoogleClick(it) }
            thirdAction.setOnClickListener { onSignInClick(it) }
            thirdLabel.setOnClickListener { onBackClick(it) }
        }

        lifecycleScope.launch {
            loginViewModelLazy.value
                .errorState
                .onEach {
                    // Null values are skipped, so only a real error hides the spinner and shows
                    // the toast.
                    it?.let {
                        showLoading(false)
                        Toast.makeText(activity, getString(R.string.auth_error_sign_in), Toast.LENGTH_SHORT).show()
                        // The error is cleared after it has been shown.
                        loginViewModelLazy.value.clearError()
                    }
                }
                .collect()
        }

        lifecycleScope.launch {
            loginViewModelLazy.value
                .loginState
                .onEach {
                    it?.let {
                        // The step is stored on the shared view model before onLoginSuccess, so
                        // the activity-scoped state carries the step from these arguments.
                        socialViewModelLazy.value.currentStep = navArgsLazy.value.step
                        onLoginSuccess(it)
                    }
                }
                .collect()
        }

        lifecycleScope.launch {
            getSocialViewModel().googleResultFlow
                .onEach { resultLoginState ->
                    resultLoginState?.let {
                        socialViewModelLazy.value.currentStep = navArgsLazy.value.step
                        onLoginSuccess(resultLoginState)
                    }
                }
                .collect()
        }

        lifecycleScope.launch {
            getSocialViewModel().facebookResultFlow
                .onEach { resultLoginState ->
                    resultLoginState?.let {
                        socialViewModelLazy.value.currentStep = navArgsLazy.value.step
                        onLoginSuccess(resultLoginState)
                    }
                }
                .collect()
        }
    }

    private fun onSignInClick(view: View) {
        // Set before validation, so a later error hides this button's spinner.
        actionView = binding.thirdAction
        hideKeyboard(view.context, view)
        val hasEmailError = validatePassword(binding.inputEmail)
        val hasPasswordError = validatePassword(binding.inputPassword)
        // Both checks run before this return, so each empty or invalid field shows its own error
        // at once rather than only the first.
        if (hasPasswordError || hasEmailError) return
        if (validateEmail(binding.inputEmail)) {
            // Passwords need at least 5 characters: 4 characters sets an error on the field and
            // sends no login request.
            if (binding.inputPassword.text.count() >= 5) {
                showLoading(true)
                loginViewModelLazy.value.login(
                    LoginParameter(
                        binding.inputEmail.text.toString(),
                        binding.inputPassword.text.toString(),
                    )
                )
            } else {
                binding.inputPassword.error = getString(R.string.auth_password_invalid)
            }
        }
    }

    private fun onGoogleClick(view: View) {
        actionView = binding.secondAction
        showLoading(true)
        hideKeyboard(view.context, view)
        signInWithGoogle()
    }

    private fun onFacebookClick(view: View) {
        actionView = binding.firstAction
        showLoading(true)
        hideKeyboard(view.context, view)
        loginWithFacebook()
    }

    private fun onBackClick(view: View) {
        // Going back resets the shared step to -1 instead of keeping the one from the arguments.
        socialViewModelLazy.value.currentStep = -1
        hideKeyboard(view.context, view)
        findNavController().refreshSelection()
    }

    private fun navigateToRegister() {
        navigate(ActionOnlyNavDirections(R.id.action_signIn_to_signUp))
    }

    // Continues to the destination for the step passed in the arguments
    private fun navigateToArgsDestination() {
        navigate(DestinationRegistry.actions.forStep(navArgsLazy.value.step))
    }

    override fun showLoading(loading: Boolean) {
        if (loading) {
            actionView?.showLoading()
        } else {
            actionView?.hideLoading()
        }
    }
}
