/*
 * Connects the sign-up screen to its view-model flows. initRegister starts one coroutine per flow
 * in the given scope, and each coroutine collects into a small FlowCollector that holds the
 * fragment. A sign-up success result triggers a login with the credentials typed into the form.
 * Each login result, whether from that login or from the google or faceBook flows, goes to the
 * fragment's authSuccessHandle.
 */
package com.quavivik.solromex.features.auth.signUp

import com.quavivik.domain.model.parameters.LoginParameter
import com.quavivik.domain.model.results.BaseSuccessResult
import com.quavivik.domain.model.results.LoginResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

object SignUpInitRegisterCoroutine {
    fun initRegister(fragment: SignUpFragment, scope: CoroutineScope) {
        with(fragment) {
            // Each collect suspends until its flow completes, so every flow gets its own launch;
            // collecting them one after another in a single coroutine would leave later flows
            // unread while an earlier one stays open.
            scope.launch {
                signUpViewModel.response.collect(LoginSuccessEmitter(fragment))
            }
            scope.launch {
                signUpViewModel.loginResponse.collect(LoginStateEmitter(fragment))
            }
            scope.launch {
                authViewModel.google.collect(RegisterStateEmitter(fragment))
            }
            scope.launch {
                authViewModel.faceBook.collect(RegisterResultEmitter(fragment))
            }
        }
    }


    class LoginSuccessEmitter<T>(private val fragment: SignUpFragment) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // After a successful sign-up, log in with the entered credentials
            (value as BaseSuccessResult?)?.let {
                fragment.signUpViewModel.login(
                    LoginParameter(
                        fragment.mBinding.secondInput.text.toString(),
                        fragment.mBinding.fourthInput.text.toString()
                    )
                )
            }
        }
    }

    class LoginStateEmitter<T>(private val fragment: SignUpFragment) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            (value as LoginResult?)?.let {
                fragment.authSuccessHandle(it)
            }
        }
    }

    class RegisterStateEmitter<T>(private val fragment: SignUpFragment) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            (value as LoginResult?)?.let {
                fragment.authSuccessHandle(it)
            }
        }
    }

    class RegisterResultEmitter<T>(private val fragment: SignUpFragment) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            (value as LoginResult?)?.let {
                fragment.authSuccessHandle(it)
            }
        }
    }
}
