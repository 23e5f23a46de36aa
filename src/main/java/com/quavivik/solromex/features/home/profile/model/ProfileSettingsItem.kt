/*
 * Holds the data for one profile settings row: its text, an optional icon and tint, arrow and
 * separator flags, and the row's actions.
 */
package com.quavivik.solromex.features.home.profile.model

data class ProfileSettingsItem(
    val id: Int,

    val title: String,

    val description: String = "",

    val image: Int = 0,

    val imageTint: Int = 0,

    val hasArrow: Boolean = true,

    val hasSeparator: Boolean = true,

    val actions: List<Action> = emptyList()
) {
    /**
     * Each action has its own id, icon, tint and title.
     */
    data class Action(val id: Int,
                      val image: Int,
                      val imageTint: Int = 0,
                      val title: String)
}
