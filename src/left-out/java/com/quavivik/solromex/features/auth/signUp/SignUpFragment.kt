package com.quavivik.solromex.features.auth.signUp

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.ProfileBinding2
import app.common.refreshSelection
import app.model.AppScreen
import app.viewmodel.AuthViewModel
import app.viewmodel.SocialSignInViewModel
import analytics.AnalyticsEvent
import args.SignUpArgs
import auth.AuthBaseFragment
import base.BaseViewModel
import com.quavivik.core.utils.hideKeyboard
import com.quavivik.core.utils.resolveText
import com.quavivik.domain.model.parameters.RegisterParameter
import com.quavivik.solromex.R
import com.quavivik.solromex.widgets.ActionView
import com.telriro.premiumhelper.PremiumHelper
import kotlinx.coroutines.launch
import org.koin.android.viewmodel.ViewModelOwner
import org.koin.android.viewmodel.ext.android.getViewModel

class SignUpFragment : AuthBaseFragment<ProfileBinding2>(R.layout.fragment_sign_up), View.OnClickListener {

    override val baseViewModel: BaseViewModel
        get() = signUpViewModel
    /**
     * NONE skips locking; this is only read from the main thread. The fragment owns this model, so
     * it is discarded with the fragment.
     */
    private val signUpViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<AuthViewModel>(owner = { ViewModelOwner.from(this) })
    }
    /**
     * Scoped to the activity, so the social sign-in model and its current step are shared with
     * other fragments of the same activity.
     */
    private val authViewModel: SocialSignInViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<SocialSignInViewModel>(owner = { ViewModelOwner.from(requireActivity()) })
    }
    /**
     * Holds the button whose loading state showLoading toggles. Stays null until a click sets it,
     * and showLoading does nothing while it is null.
     */
    private var actionView: ActionView? = null
    private val navArgs by navArgs<SignUpArgs>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        sendAnalyticsEvent(AnalyticsEvent.PAGE_VIEW, AppScreen.HOME)

        binding.toolbar.backButton.setOnClickListener(this)
        binding.secondLabel.setOnClickListener(this)
        binding.actionButton.setOnClickListener(this)
        binding.firstAction.setOnClickListener(this)
        binding.secondAction.setOnClickListener(this)
        binding.thirdLabel.setOnClickListener(this)
        binding.firstLabel.setOnClickListener(this)

        lifecycleScope.launch { signUpInitRegisterCoroutine(this@SignUpFragment) }

        lifecycleScope.launch {
            signUpViewModel.errorState
                .collect {
                    if (it != null) {
                        showLoading(false)
                        // An error naming the entered e-mail means the address is already registered
                        if (it.message?.contains(binding.inputEmail.text.toString()) == true) {
                            Toast.makeText(
                                activity,
                                R.string.email_already_in_use,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        } else {
                            Toast.makeText(
                                activity,
                                it.resolveText(requireContext()),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        // Resets the error so that each error is toasted once.
                        signUpViewModel.clearError()
                    }
                }
        }
    }

    override fun onClick(v: View) {
        val applicationContext = v.context
        // Runs for every click, before any navigation or validation.
        hideKeyboard(applicationContext, v)

        when {
            v == binding.toolbar.backButton || v == binding.secondLabel ->
                findNavController().navigateUp()

            v == binding.actionButton -> {
                actionView = binding.actionButton
                binding.apply {
                    val nameError = validatePassword(inputFullName)
                    val emailError = validatePassword(inputEmail)
                    val passwordError = validatePassword(inputPassword)
                    val confirmPasswordError = validatePassword(inputConfirmPassword)

                    // Each field is validated first so every empty field is flagged at once. This
                    // return exits onClick, since apply is inline.
                    if (nameError || emailError || passwordError || confirmPasswordError) return

                    // The e-mail format is checked only once no field is empty.
                    if (!validateEmail(inputEmail)) {
                        return
                    }

                    // Fewer than 5 characters is rejected: "abcd" fails and "abcde" passes.
                    if (inputPassword.text.length < 5) {
                        inputPassword.error = getString(R.string.wrong_password)
                    } else if (inputPassword.text.toString() !=
                        inputConfirmPassword.text.toString()
                    ) {
                        inputConfirmPassword.error = getString(R.string.password_not_match)
                    } else {
                        // actionView was set to actionButton above, so this button shows the
                        // spinner until an error calls showLoading(false).
                        showLoading(true)
                        sendAnalyticsEvent(AnalyticsEvent.SIGN_UP)
                        signUpViewModel.register(
                            RegisterParameter(
                                inputEmail.text.toString(),
                                inputFullName.text.toString(),
                                inputPassword.text.toString()
                            )
                        )
                    }
                }
            }

            v == binding.firstAction -> {
                actionView = binding.firstAction
                showLoading(true)
                loginWithFacebook()
            }

            v == binding.secondAction -> {
                actionView = binding.secondAction
                showLoading(true)
                signInWithGoogle()
            }

            v == binding.thirdLabel -> refreshSelection(findNavController())

            v == binding.firstLabel -> {
                val activity = requireActivity()
                PremiumHelper.getInstance().c0(activity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onActivityCreated, so the step from the nav args is in place before
        // any click.
        authViewModel.setCurrentStep(navArgs.currentStep)
    }

    /**
     * Returns the activity-scoped social model, while baseViewModel is the fragment-scoped one.
     */
    override fun getViewModel() = authViewModel

    override fun showLoading(isShown: Boolean) {
        if (isShown) {
            actionView?.setLoading()
        } else {
            actionView?.showButton()
        }
    }
}
