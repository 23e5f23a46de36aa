/*
 * Holds the sign-in screen's one argument and converts it to and from a Bundle under the key
 * fromFragmentId.
 */
package com.quavivik.solromex.features.auth.signIn

import android.os.Bundle
import androidx.navigation.NavArgs

data class SignInFragmentArgs(
  val fromFragmentId: Int = -1,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("fromFragmentId", this.fromFragmentId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SignInFragmentArgs {
      bundle.classLoader = SignInFragmentArgs::class.java.classLoader
      val __fromFragmentId : Int
      // A missing key yields -1, the constructor default, so fromBundle(args.toBundle()) gives
      // back an equal object.
      if (bundle.containsKey("fromFragmentId")) {
        __fromFragmentId = bundle.getInt("fromFragmentId")
      } else {
        __fromFragmentId = -1
      }
      return SignInFragmentArgs(__fromFragmentId)
    }
  }
}
