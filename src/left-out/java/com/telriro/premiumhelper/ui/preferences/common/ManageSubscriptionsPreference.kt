/*
 * A premium settings item that initializes its preference helper on creation and attaches a
 * subscription-management click handler; the visibility it is asked for is filtered through a
 * remote configuration flag.
 */
package com.telriro.premiumhelper.ui.preferences.common

import android.content.Context
import android.util.AttributeSet
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.preferences.PremiumPreference
import config.ConfigurationProvider
import handlers.ManageSubscriptionsClickHandler
import keys.ConfigKeys

class ManageSubscriptionsPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PremiumPreference(context, attrs) {

    init {
        getPreferenceHelper().initialize()
        c0(ManageSubscriptionsClickHandler(context))
    }

    override fun updateVisibility(show: Boolean) {
        // The item is shown only when the remote configuration allows it
        val isEnabled = ConfigurationProvider.from(PremiumHelper.instance)
            .get(ConfigKeys.PH_SHOW_MANAGE_SUBSCRIPTIONS_SETTINGS_ITEM)
        // Both values must be true, so show = true with the flag false still passes false.
        i0(show && isEnabled)
    }
}
