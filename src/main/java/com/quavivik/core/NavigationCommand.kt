/*
 * A navigation request: To carries NavDirections, and Back carries no data.
 */
package com.quavivik.core

import androidx.navigation.NavDirections

sealed class NavigationCommand {
    data class To(val directions: NavDirections) : NavigationCommand()
    object Back : NavigationCommand()
}
