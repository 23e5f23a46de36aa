/*
 * Checks the typed e-mail, asks ForgotPasswordViewModel for a new password, and reacts to the view
 * model's response and error flows. The send button shows progress while a request runs, and both
 * the response collector and the error collector switch it back to text. A successful response,
 * like the toolbar back button, leaves the screen with navigateUp. Nothing is sent while the
 * address is empty or malformed; the field shows an error instead.
 */
package com.quavivik.solromex.features.auth.forgotPassword

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import briridex.nextstack.com.briridex.R
import briridex.nextstack.com.briridex.databinding.FragmentForgotPasswordBinding
import com.quavivik.core.base.BaseFragment
import com.quavivik.core.base.BaseViewModel
import com.quavivik.domain.util.isValidEmail
import com.quavivik.core.utils.getMessage
import com.quavivik.core.utils.hideKeyboard
import com.quavivik.solromex.viewModels.ForgotPasswordViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Asks the backend to send a password reset to the entered e-mail, then returns to the screen it
 * was opened from.
 */
class ForgotPasswordFragment :
    BaseFragment<FragmentForgotPasswordBinding>(R.layout.fragment_forgot_password) {

    private val forgotPasswordViewModel by viewModel<ForgotPasswordViewModel>()

    override val currentViewModel: BaseViewModel
        get() = forgotPasswordViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mBinding.lToolbar.actionBack.setOnClickListener { findNavController().navigateUp() }
        mBinding.actionSend.setOnClickListener { view ->
            hideKeyboard(view.context, view)
            // Trimmed, so an address typed with spaces around it still passes the checks.
            val email = mBinding.inputEmail.text.toString().trim()
            // Emptiness is checked first so it gets its own message; a non-empty but malformed
            // address gets the not-valid message, and only a valid one is sent.
            when {
                email.isEmpty() -> mBinding.inputEmail.error = getString(R.string.message_email_is_empty)
                !email.isValidEmail() -> mBinding.inputEmail.error = getString(R.string.message_email_is_not_valid)
                else -> {
                    mBinding.actionSend.showProgress()
                    forgotPasswordViewModel.requestNewPassword(email)
                }
            }
        }

        lifecycleScope.launch {
            forgotPasswordViewModel.response.collect {
                // Progress ends on every response, successful or not.
                mBinding.actionSend.showText()
                // The server's message is shown whatever the outcome; a null message shows no
                // toast.
                it.message?.let { message -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show() }
                if (it.success) findNavController().navigateUp()
            }
        }

        lifecycleScope.launch {
            forgotPasswordViewModel.error.collect {
                // A null error is skipped, leaving the button and screen unchanged.
                it?.let { error ->
                    mBinding.actionSend.showText()
                    Toast.makeText(activity, error.getMessage(requireContext()), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
