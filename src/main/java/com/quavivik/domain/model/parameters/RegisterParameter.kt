/*
 * Groups an email, name and password into one immutable value.
 */
package com.quavivik.domain.model.parameters

data class RegisterParameter (
    val email: String,
    val name: String,
    val password: String
)
