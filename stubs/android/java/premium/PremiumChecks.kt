// Stand-in for the premium helper SDK's status helpers (package premium): no registry serves them; they answer as PremiumHelper does.
@file:JvmName("PremiumChecks")

package premium

import com.telriro.premiumhelper.PremiumHelper

fun PremiumHelper.Companion.isPremium(): Boolean = getInstance().P()

fun PremiumHelper.Companion.hasActivePurchase(): Boolean = getInstance().P()

fun PremiumHelper.Companion.isPremiumUser(): Boolean = getInstance().P()

object PremiumStatus {
    fun isPremium(helper: PremiumHelper.Companion): Boolean = PremiumHelper.getInstance().P()
}

object ForecastDailyRecompose {
    fun hasPremiumAccess(helper: PremiumHelper.Companion): Boolean = PremiumHelper.getInstance().P()
}
