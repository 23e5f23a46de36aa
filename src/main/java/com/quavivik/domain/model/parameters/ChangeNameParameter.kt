/*
 * Carries the new name as a single string, with no checks.
 */
package com.quavivik.domain.model.parameters

data class ChangeNameParameter(
    val name: String
)
