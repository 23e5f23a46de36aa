/*
 * Navigation targets: DETAIL and PREMIUM carry a string payload, while DEFAULT carries none.
 */
package com.quavivik.solromex.main.event

sealed class NavigationEvent {
    object DEFAULT: NavigationEvent()
    data class DETAIL(val data: String) : NavigationEvent()
    data class PREMIUM(val data: String) : NavigationEvent()
}
