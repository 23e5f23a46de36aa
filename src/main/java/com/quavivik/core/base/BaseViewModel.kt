/*
 * Shared view-model base that exposes one-shot events for navigation, snack bar errors and auth
 * failures as read-only LiveData. Its errorHandle turns request failures into an ErrorResponse.
 * Fragments extending BaseFragment observe these streams.
 */
package com.quavivik.core.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections

import com.google.gson.Gson
import com.quavivik.core.Event
import com.quavivik.core.NavigationCommand
import com.quavivik.core.R
import com.quavivik.core.model.BaseError
import com.quavivik.core.model.ErrorResponse

import java.net.UnknownHostException

import retrofit2.HttpException

abstract class BaseViewModel(): ViewModel() {

    // Snack bar - Error
    private val _snackBarError = MutableLiveData<Event<Any>>()
    val snackBarError: LiveData<Event<Any>>
        get() = _snackBarError

    // Navigation
    private val _navigation = MutableLiveData<Event<NavigationCommand>>()
    val navigation: LiveData<Event<NavigationCommand>> = _navigation

    private val _authError = MutableLiveData<Event<BaseError>>()
    val authError : LiveData<Event<BaseError>> = _authError

    fun navigate(directions: NavDirections) {
        _navigation.value = Event(NavigationCommand.To(directions))
    }

    /**
     * HTTP errors parse the response body as JSON, and a 401 also raises an auth event first. An
     * unreachable host maps to the no_internet string. Other throwables wrap their message, or
     * return null when they have none. Any exception during handling, such as unparsable JSON,
     * yields a fixed generic message.
     */
    fun errorHandle(throwable: Throwable): ErrorResponse? {
        var message : ErrorResponse? = null
        try {
            with(throwable) {
                if (this is HttpException) {
                    if (code() == 401) {
                        // Setting value directly means this must run on the main thread.
                        _authError.value = Event(BaseError.AuthError)
                    }
                    message = response()
                        ?.let { response ->
                            response.errorBody()?.let { response.errorBody()!!.string() }
                        }?.let { responseStr ->
                            Gson().fromJson(responseStr, ErrorResponse::class.java)
                        }
                    // Covers an empty or missing body and a body without a message field alike.
                    if (message?.message == null) {
                        message = ErrorResponse("")
                    }
                } else if (this is UnknownHostException) {
                    message = ErrorResponse(R.string.no_internet)
                } else {
                    message = this.message?.let {
                        ErrorResponse(it)
                    }
                }
            }
        } catch (ex: Exception) {
            message = ErrorResponse("Something went wrong!")
        }

        return message
    }

    open fun clearData() {}

}
