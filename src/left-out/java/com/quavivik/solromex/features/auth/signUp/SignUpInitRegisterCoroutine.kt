package com.quavivik.solromex.features.auth.signUp

import com.quavivik.domain.model.parameters.LoginParameter
import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.model.results.LoginResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

object SignUpInitRegisterCoroutine {
    /**
     * Each launch collects one flow until the scope is cancelled. The four run concurrently, so no
     * order between their emissions is kept.
     */
    fun initRegister(fragment: SignUpFragment, scope: CoroutineScope) {
        with(fragment) {
            scope.launch {
                signUpViewModel.successFlow().collect(LoginSuccessEmitter(fragment))
            }
            scope.launch {
                signUpViewModel.loginStateFlow().collect(LoginStateEmitter(fragment))
            }
            scope.launch {
                viewModel.loginFlow().collect(RegisterStateEmitter(fragment))
            }
            scope.launch {
                viewModel.registerState().collect(RegisterResultEmitter(fragment))
            }
        }
    }


    class LoginSuccessEmitter<T>(private val fragment: SignUpFragment) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // After a successful sign-up, log in with the entered credentials
            (value as BaseSuccessResult?)?.let {
                fragment.signUpViewModel.login(
                    LoginParameter(
                        fragment.binding.emailInput.text.toString(),
                        fragment.binding.passwordInput.text.toString()
                    )
                )
            }
        }
    }

    class LoginStateEmitter<T>(private val fragment: SignUpFragment) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            (value as LoginResult?)?.let {
                // The email comes from the navigation arguments rather than the input field, and
                // is stored before onLoginSuccess runs.
                fragment.authViewModel.setEmail(fragment.navArgs.email)
                fragment.onLoginSuccess(it)
            }
        }
    }

    class RegisterStateEmitter<T>(private val fragment: SignUpFragment) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            (value as LoginResult?)?.let {
                fragment.authViewModel.setEmail(fragment.navArgs.email)
                fragment.onLoginSuccess(it)
            }
        }
    }

    class RegisterResultEmitter<T>(private val fragment: SignUpFragment) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            (value as LoginResult?)?.let {
                fragment.authViewModel.setEmail(fragment.navArgs.email)
                fragment.onLoginSuccess(it)
            }
        }
    }
}
