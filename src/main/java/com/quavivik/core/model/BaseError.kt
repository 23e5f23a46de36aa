/*
 * Closed error hierarchy whose only case is the AuthError singleton.
 */
package com.quavivik.core.model

sealed class BaseError {
    object AuthError : BaseError()
}
