/*
 * Runs a change-password form: emailInput holds the current password, passwordInput the new one
 * and nameInput the confirmation. Tapping titleText validates the three fields, checks that new
 * and confirm match, then passes a ChangePasswordParameter to ChangePasswordViewModel. Two
 * coroutines started in onActivityCreated collect the view model's response and error flows. A
 * successful response shows a success message and navigates up, a failed one shows an error
 * message, and each non-null error becomes a short toast.
 */
package com.quavivik.solromex.features.home.profile.changePassword

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import analytics.AnalyticsEvent
import app.binding.EditFormBinding3
import com.quavivik.core.base.BaseFragment
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.model.PageView
import com.quavivik.solromex.util.message.MessageState
import com.quavivik.solromex.viewModels.ChangePasswordViewModel
import com.google.android.material.textfield.TextInputEditText
import com.quavivik.core.utils.getMessage
import com.quavivik.domain.model.parameters.ChangePasswordParameter
import briridex.nextstack.com.briridex.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePasswordFragment : BaseFragment<EditFormBinding3>(R.layout.fragment_change_password), View.OnClickListener {

    /**
     * Koin supplies the view model lazily, and currentViewModel exposes it to BaseFragment as a
     * BaseViewModel.
     */
    private val viewModel: ChangePasswordViewModel by viewModel()

    override val currentViewModel: BaseViewModel
        get() = viewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Analytics.sendEvent(AnalyticsEvent.PAGE_VIEW, PageView.HOME)

        mBinding.titleText.setOnClickListener(this)
        mBinding.toolbar.actionBack.setOnClickListener(this)

        // Both collectors live in lifecycleScope, so they stop when the fragment's lifecycle ends,
        // and null emissions are skipped by let.
        lifecycleScope.launch {
            viewModel.response.collect { verifyResponse ->
                verifyResponse?.let {
                    if (!verifyResponse.success) {
                        // A null message becomes an empty string rather than skipping the message.
                        viewModel.handleMessage { MessageState.Error(verifyResponse.message ?: "") }
                    } else {
                        viewModel.handleMessage { MessageState.Success(verifyResponse.message ?: "") }
                        findNavController().navigateUp()
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.error.collect { errorResponse ->
                errorResponse?.let {
                    Toast.makeText(activity, it.getMessage(requireContext()), Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v) {
            mBinding.toolbar.actionBack -> findNavController().navigateUp()
            mBinding.titleText -> {
                // Each field is validated into its own val first, so every invalid field shows its
                // error at once rather than only the first one.
                val currentPassValid = validatePassword(mBinding.emailInput)
                val newPassValid = validatePassword(mBinding.passwordInput)
                val confirmPassValid = validatePassword(mBinding.nameInput)
                if (confirmPassValid and newPassValid and currentPassValid) {
                    // For example, new "abcde" and confirm "abcdf" put the error on nameInput and
                    // return before the view model is called.
                    if (mBinding.passwordInput.text.toString() != mBinding.nameInput.text.toString() && !mBinding.passwordInput.text.isNullOrEmpty()) {
                        mBinding.nameInput.error = getString(R.string.confirm_password_error)
                        return
                    }

                    if (mBinding.emailInput.text.toString().isNotEmpty()) {
                        Analytics.sendEvent(AnalyticsEvent.CHANGE_PASSWORD, null)
                        viewModel.changePassword(
                            ChangePasswordParameter(
                                current = mBinding.emailInput.text.toString(),
                                newPassword = mBinding.passwordInput.text.toString(),
                                newPasswordConfirm = mBinding.nameInput.text.toString()
                            )
                        )
                    }
                }

            }
        }
    }


    /**
     * Returns false and sets the field's error for text that is null, empty or only whitespace, or
     * shorter than 5 characters. For example, "abcd" fails with password_limited_field and "abcde"
     * passes. The !! below is reached only after the null-or-blank branch has been ruled out.
     */
    private fun validatePassword(editText: TextInputEditText): Boolean {
        when {
            editText.text.isNullOrBlank() -> {
                editText.error = getString(R.string.password_required_field)
                return false
            }
            editText.text!!.length < 5 -> {
                editText.error = getString(R.string.password_limited_field)
                return false
            }
        }
        return true
    }

}
