/*
 * Account record in which only image and provider_id may be null.
 */
package com.quavivik.domain.model.results

data class User(
    val _id: String,
    val email: String,
    val image: String?,
    val is_social_account: Boolean,
    val name: String,
    val provider_id: String?
)
