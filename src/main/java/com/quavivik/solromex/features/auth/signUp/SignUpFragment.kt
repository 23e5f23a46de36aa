/*
 * Runs a sign-up screen that checks the name, e-mail, password and confirmation fields before
 * asking SignUpViewModel to register, or calls authFb or authGoogle for the other two buttons.
 * Each of those three clicks first stores its button in actionView, so showLoading, the error
 * collector and showProgress all toggle the spinner on the button that started the request. Errors
 * from the view model are collected in lifecycleScope, shown as a toast and then passed to
 * changeErrorResponse. The shared AuthViewModel gets its popToFragment value from the navigation
 * arguments in onCreate, before the view is used.
 */
package com.quavivik.solromex.features.auth.signUp

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.ProfileBinding2
import com.quavivik.solromex.util.popupToRoot
import com.quavivik.core.model.PageView
import com.quavivik.solromex.viewModels.AuthViewModel
import com.quavivik.solromex.viewModels.SignUpViewModel
import analytics.Analytics
import analytics.AnalyticsEvent
import com.quavivik.solromex.features.auth.AuthBaseFragment
import com.quavivik.core.base.BaseViewModel
import com.quavivik.core.utils.hideKeyboard
import com.quavivik.core.utils.getMessage
import com.quavivik.domain.model.parameters.RegisterParameter
import briridex.nextstack.com.briridex.R
import com.quavivik.solromex.widgets.ActionView
import com.telriro.premiumhelper.PremiumHelper
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignUpFragment : AuthBaseFragment<ProfileBinding2>(R.layout.fragment_sign_up), View.OnClickListener {

    /**
     * Answering with the sign-up view model means code reading the base property works on the same
     * instance whose error flow is collected below.
     */
    override val currentViewModel: BaseViewModel
        get() = signUpViewModel
    internal val signUpViewModel by viewModel<SignUpViewModel>()
    /**
     * Koin's sharedViewModel is scoped to the hosting activity, so other fragments of that
     * activity see this same AuthViewModel.
     */
    override val authViewModel: AuthViewModel by sharedViewModel()
    /**
     * Null until one of the three action buttons is clicked; while null, showLoading changes
     * nothing.
     */
    private var actionView: ActionView? = null
    internal val navArgs by navArgs<SignUpFragmentArgs>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Analytics.sendEvent(AnalyticsEvent.PAGE_VIEW, PageView.HOME)

        mBinding.toolbar.actionBack.setOnClickListener(this)
        mBinding.secondLabel.setOnClickListener(this)
        mBinding.actionButton.setOnClickListener(this)
        mBinding.firstAction.setOnClickListener(this)
        mBinding.secondAction.setOnClickListener(this)
        mBinding.thirdLabel.setOnClickListener(this)
        mBinding.firstLabel.setOnClickListener(this)

        // Launched in the fragment's lifecycleScope with this coroutine's scope passed along, so
        // its work is cancelled with the fragment.
        lifecycleScope.launch { SignUpInitRegisterCoroutine.initRegister(this@SignUpFragment, this) }

        lifecycleScope.launch {
            signUpViewModel.error
                .collect {
                    // A null value means there is nothing to report, so the spinner is left as it
                    // is.
                    if (it != null) {
                        showLoading(false)
                        // An error naming the entered e-mail means the address is already registered
                        if (it.message?.contains(mBinding.secondInput.text.toString()) == true) {
                            Toast.makeText(
                                activity,
                                R.string.email_already_in_use,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        } else {
                            Toast.makeText(
                                activity,
                                it.getMessage(requireContext()),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        // Called only after a non-null error has been turned into a toast.
                        signUpViewModel.changeErrorResponse()
                    }
                }
        }
    }

    override fun onClick(v: View) {
        val applicationContext = v.context
        // The keyboard is hidden on every click, before the branch is chosen.
        hideKeyboard(applicationContext, v)

        when {
            v == mBinding.toolbar.actionBack || v == mBinding.secondLabel ->
                findNavController().navigateUp()

            v == mBinding.actionButton -> {
                actionView = mBinding.actionButton
                mBinding.apply {
                    // All four results are stored before the combined test, so every field is
                    // checked even when an earlier one is already empty.
                    val nameError = checkIsEmpty(thirdInput)
                    val emailError = checkIsEmpty(secondInput)
                    val passwordError = checkIsEmpty(fourthInput)
                    val confirmPasswordError = checkIsEmpty(firstInput)

                    if (nameError || emailError || passwordError || confirmPasswordError) return

                    if (!checkEmail(secondInput)) {
                        return
                    }

                    // Five characters is the minimum: "abcd" gets wrong_password, while "abcde"
                    // goes on to be compared with the confirmation field.
                    if (fourthInput.text.length < 5) {
                        fourthInput.error = getString(R.string.wrong_password)
                    } else if (fourthInput.text.toString() !=
                        firstInput.text.toString()
                    ) {
                        firstInput.error = getString(R.string.password_not_match)
                    } else {
                        showLoading(true)
                        Analytics.sendEvent(AnalyticsEvent.SIGN_UP, null)
                        // Only three values are sent, in the order e-mail, name, password; the
                        // confirmation field is used just for the match check above.
                        signUpViewModel.register(
                            RegisterParameter(
                                secondInput.text.toString(),
                                thirdInput.text.toString(),
                                fourthInput.text.toString()
                            )
                        )
                    }
                }
            }

            v == mBinding.firstAction -> {
                actionView = mBinding.firstAction
                // The spinner starts before authFb is called, so a later error or
                // showProgress(false) can turn it back into text.
                showLoading(true)
                authFb()
            }

            v == mBinding.secondAction -> {
                actionView = mBinding.secondAction
                showLoading(true)
                authGoogle()
            }

            v == mBinding.thirdLabel -> findNavController().popupToRoot()

            v == mBinding.firstLabel -> {
                val activity = requireActivity()
                PremiumHelper.getInstance().c0(activity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate rather than onActivityCreated so the shared view model holds the target
        // id before any button can be clicked.
        authViewModel.popToFragment = navArgs.fromFragmentId
    }

    private fun showLoading(isShown: Boolean) {
        if (isShown) {
            actionView?.showProgress()
        } else {
            actionView?.showText()
        }
    }

    /**
     * Progress requests routed through this override reach only the button stored in actionView.
     */
    override fun showProgress(show: Boolean) = showLoading(show)
}
