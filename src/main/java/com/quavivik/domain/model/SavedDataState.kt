/*
 * Three singleton states, so a when over them needs no else branch.
 */
package com.quavivik.domain.model

sealed class SavedDataState {
    object Empty : SavedDataState()
    object UpToDate : SavedDataState()
    object Outdated : SavedDataState()
}
