// Stand-in for the premium helper SDK's status helpers (package app.premium): no registry serves them; they answer as PremiumHelper does.
@file:JvmName("PremiumChecks")

package app.premium

import com.telriro.premiumhelper.PremiumHelper

fun PremiumHelper.Companion.isPremium(): Boolean = getInstance().P()

fun PremiumHelper.Companion.isPremiumActive(): Boolean = getInstance().P()
