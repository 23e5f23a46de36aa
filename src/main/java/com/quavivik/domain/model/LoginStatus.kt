/*
 * Snapshot of the session; identity fields may be null while both flags are always set.
 */
package com.quavivik.domain.model

data class LoginStatus(
    val userId: String?,
    val userEmail: String?,
    val userFullName: String?,
    val isLoggedIn: Boolean,
    val isSocialProfile: Boolean,
    val userImg: String?,
)
