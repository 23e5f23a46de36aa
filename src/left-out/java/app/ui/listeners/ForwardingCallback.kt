/*
 * Adapts one wrapped object to many unrelated callback interfaces. Each override casts `target` to
 * the single type it needs and hands the arguments on. A method works only when `target` has the
 * type that method casts to. Otherwise the cast throws `ClassCastException`, so an instance is
 * usable only for the callbacks matching what it wraps.
 */
package app.ui.listeners

import Z.j_2
import android.graphics.ColorSpace
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.preference.Preference
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.applovin.impl.d0_2
import com.applovin.impl.g4_2
import com.applovin.impl.r1_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.quavivik.solromex.features.home.profile.editProfile.EditProfileFragment
import com.quavivik.solromex.features.invite.InviteFriendsContentFragment
import com.telriro.premiumhelper.h_2
import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback
import io.appmetrica.analytics.impl.b6_2
import markers.MarkerInfoController
import o.a_2
import org.json.JSONArray

/** Forwards each callback to the wrapped target. */
class ForwardingCallback(val target: Any) : ActivityResultCallback<Boolean>, SwipeRefreshLayout.OnRefreshListener,
    Preference.OnPreferenceClickListener, j_2, g4_2.b_2, d0_2.c_2, a_2, ActivationBarrierCallback,
    GoogleMap.OnInfoWindowClickListener {

    override fun onWaitFinished() = b6_2.a(target as b6_2)

    override fun onInfoWindowClick(marker: Marker) {
        // Only the target's type is checked; the click has no further effect.
        target as MarkerInfoController
    }

    /**
     * The Boolean result is passed to the fragment unchanged.
     */
    override fun onActivityResult(result: Boolean) =
        EditProfileFragment.onReadPermissionResult(target as EditProfileFragment, result)

    /**
     * Both casts must succeed. A null `input` also throws, because `JSONArray` is a non-null type
     * here.
     */
    override fun apply(input: Any?): Any? = AppLovinNativeAdImpl.x(target as AppLovinNativeAdImpl, input as JSONArray)

    /**
     * Always returns true, so the preference framework treats the click as consumed. `L()` runs
     * before the context is read from the target.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        h_2.a_2.a().L()
        val context = (target as com.telriro.premiumhelper.ui.settings.a_2).requireContext()

        h_2.a_2.a().M().a(context)
        return true
    }

    /**
     * Runs one channel value through the colour space's opto-electronic transfer function, the
     * curve that encodes linear light into stored values.
     */
    override fun d(value: Double): Double = (target as ColorSpace.Rgb).oetf.applyAsDouble(value)

    override fun a(view: View) = r1_2.n(target as r1_2, view)

    /**
     * The target is cast to `Runnable`, not to `g4_2`, before being passed to the static `g4_2.b`.
     */
    override fun a(flag: Boolean, first: Any?, second: Any?) = g4_2.b(target as Runnable, flag, first, second)

    /**
     * A swipe-to-refresh gesture triggers a reload of the wrapped fragment's invites.
     */
    override fun onRefresh() = InviteFriendsContentFragment.refreshInvites(target as InviteFriendsContentFragment)
}
