/*
 * Pairs a success flag with the returned User as one result.
 */
package com.quavivik.domain.model.results.user

import com.quavivik.domain.model.results.User

data class UserResult(
    val success: Boolean,
    val user: User
)
