/*
 * Wraps one ChangelogPage as the single parameter for a changelog fetch.
 */
package com.quavivik.domain.model.parameters

import com.quavivik.domain.model.ChangelogPage

data class GetChangelogParameter(
    val page: ChangelogPage
)
