// Stand-in for the premium helper SDK's status flag (util.FlagChecker): no registry serves it; it answers as PremiumHelper does.
package util

import com.telriro.premiumhelper.PremiumHelper

object FlagChecker {
    /** True when the user is premium. */
    fun isSet(helper: PremiumHelper.Companion): Boolean = helper.getInstance().P()
}
