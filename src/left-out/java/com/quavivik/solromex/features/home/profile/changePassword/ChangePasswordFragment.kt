package com.quavivik.solromex.features.home.profile.changePassword

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import app.base.BaseBindingFragment
import app.base.BaseViewModel
import app.binding.EditFormBinding
import app.extensions.fragmentScope
import app.message.ConnectivityListener
import app.message.SuccessProvider
import app.model.AppScreen
import app.viewmodel.ChangePasswordViewModel
import com.google.android.material.textfield.TextInputEditText
import com.quavivik.core.utils.resolveText
import com.quavivik.domain.model.parameters.ChangePasswordParameter
import com.quavivik.solromex.R
import com.quavivik.solromex.main.MainActivity
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ext.android.viewModel

class ChangePasswordFragment : BaseBindingFragment<EditFormBinding>(R.layout.edit_form), View.OnClickListener {

    private val viewModel: ChangePasswordViewModel by viewModel()

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        AnalyticsManager.postEvent(AnalyticsEvent.PAGE_VIEW, AppScreen.HOME)

        // The title text acts as the submit button.
        binding.titleText.setOnClickListener(this)
        binding.toolbar.backButton.setOnClickListener(this)

        fragmentScope().launch {
            viewModel.changePasswordResultFlow.collect { verifyResponse ->
                verifyResponse?.let {
                    (activity as MainActivity).getUserViewModel().refreshUserState()
                    if (!verifyResponse.success) {
                        viewModel.setMessageProvider(ConnectivityListener(verifyResponse))
                    } else {
                        viewModel.setMessageProvider(SuccessProvider())
                        // Leaves the screen only on success, so on failure the form stays open for
                        // another try.
                        findNavController().navigateUp()
                    }
                }
            }
        }
        fragmentScope().launch {
            viewModel.errorMessageFlow.collect { errorResponse ->
                errorResponse?.let {
                    Toast.makeText(activity, it.resolveText(requireContext()), Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v) {
            binding.toolbar.backButton -> findNavController().navigateUp()
            binding.titleText -> {
                val currentPassValid = validatePassword(binding.inputCurrentPassword)
                val newPassValid = validatePassword(binding.inputNewPassword)
                val confirmPassValid = validatePassword(binding.inputConfirmPassword)
                // Uses the non-short-circuiting `and` so all three fields are validated and each
                // invalid one shows its own error at once.
                if (confirmPassValid and newPassValid and currentPassValid) {
                    // The confirmation must exactly match the new password. On mismatch, only the
                    // confirm field is flagged and no request is sent.
                    if (binding.inputNewPassword.text.toString() != binding.inputConfirmPassword.text.toString() && !binding.inputNewPassword.text.isNullOrEmpty()) {
                        binding.inputConfirmPassword.error = getString(R.string.confirm_password_error)
                        return
                    }

                    if (binding.inputCurrentPassword.text.toString().isNotEmpty()) {
                        AnalyticsManager.postEvent(
                            AnalyticsEvent.CHANGE_PASSWORD,
                        )
                        viewModel.changePassword(
                            ChangePasswordParameter(
                                current = binding.inputCurrentPassword.text.toString(),
                                newPassword = binding.inputNewPassword.text.toString(),
                                newPasswordConfirm = binding.inputConfirmPassword.text.toString()
                            )
                        )
                    }
                }

            }
        }
    }


    /**
     * Sets the error text on the field as a side effect and returns false for blank or short
     * input.
     */
    private fun validatePassword(editText: TextInputEditText): Boolean {
        when {
            // Blank is checked first, so five spaces gets the required-field error instead of
            // passing the length check.
            editText.text.isBlank() -> {
                editText.error = getString(R.string.password_required_field)
                return false
            }
            // At least 5 characters: "abcd" fails and "abcde" passes.
            editText.text.length < 5 -> {
                editText.error = getString(R.string.password_limited_field)
                return false
            }
        }
        return true
    }

}
