/*
 * Carries the sign-up screen's fromFragmentId argument to and from a Bundle under one shared key,
 * with -1 for an absent value.
 */
package com.quavivik.solromex.features.auth.signUp

import android.os.Bundle
import androidx.navigation.NavArgs

data class SignUpFragmentArgs(
    val fromFragmentId: Int = -1
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("fromFragmentId", this.fromFragmentId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpFragmentArgs {
            bundle.classLoader = SignUpFragmentArgs::class.java.classLoader
            val __fromFragmentId : Int
            // A missing key yields -1, the same as the constructor default, so a round trip keeps
            // the value.
            if (bundle.containsKey("fromFragmentId")) {
                __fromFragmentId = bundle.getInt("fromFragmentId")
            } else {
                __fromFragmentId = -1
            }
            return SignUpFragmentArgs(__fromFragmentId)
        }
    }
}
