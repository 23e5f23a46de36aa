/*
 * Pairs an integer id with the name shown for an ordered entry.
 */
package com.quavivik.solromex.features.home.settings.model

data class OrderItem(
    val id: Int,
    val name: String
)
