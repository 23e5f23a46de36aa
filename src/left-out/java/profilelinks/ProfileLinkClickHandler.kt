/*
 * Handles click callbacks using a target and an integer kind. Kind 0 treats the value as a clicked
 * view id on a ProfileFragment and opens the matching external profile link. Every other kind
 * forwards to a TotoRegisterWorker helper. The Facebook link goes through a helper that picks a
 * deep link based on the installed Facebook app and falls back to the web page.
 */
package profilelinks

import Kc.l_2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

import androidx.work.w_2

import app.common.openUrl

import com.quavivik.solromex.R
import com.quavivik.solromex.features.home.profile.ProfileFragment
import com.telriro.premiumhelper.toto.TotoRegisterWorker

import yc.H_2

class ProfileLinkClickHandler(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : l_2 {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val id = value as Int
                val fragment = target as ProfileFragment
                // An id that matches none of the four links does nothing, but H_2.a is still
                // returned.
                if (id == R.id.facebook_link) {
                    fragment.requireContext().openFacebookProfiles("100000000000001")
                } else if (id == R.id.instagram_link) {
                    fragment.requireContext().openUrl("https://www.instagram.com/sample_account?igsh=EXAMPLE")
                } else if (id == R.id.tiktok_link) {
                    fragment.requireContext().openUrl("https://www.tiktok.com/@sample_account")
                } else if (id == R.id.website_link) {
                    fragment.requireContext().openUrl("https://www.sample-site.example")
                }
                return H_2.a
            }

            else -> return TotoRegisterWorker.a(target as w_2, value as A2.d_2)
        }
    }
}

// Opens the page in the Facebook app when it is installed, otherwise in the browser.
private fun Context.openFacebookProfiles(pageId: String) {
    val intent = Intent("android.intent.action.VIEW")
    var url = "https://www.facebook.com/" + pageId
    try {
        // API 28 and later report longVersionCode; older releases report an int versionCode,
        // widened here so one comparison serves both.
        val versionCode = if (Build.VERSION.SDK_INT >= 28) {
            packageManager.getPackageInfo("com.facebook.katana", 0).longVersionCode
        } else {
            packageManager.getPackageInfo("com.facebook.katana", 0).versionCode.toLong()
        }
        url = if (versionCode >= 3002850L) "fb://facewebmodal/f?href=$url" else "fb://page/$pageId"
    } catch (e: PackageManager.NameNotFoundException) {
    }
    intent.data = Uri.parse(url)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // If nothing handles the chosen URI, the code retries once with the web URL. This second
        // start is not caught, so an ActivityNotFoundException from it reaches the caller.
        intent.data = Uri.parse("https://www.facebook.com/" + pageId)
        startActivity(intent)
    }
}
