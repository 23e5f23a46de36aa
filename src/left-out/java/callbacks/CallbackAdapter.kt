/*
 * Routes many unrelated callback interfaces through one object that holds a target and an integer
 * kind. Each interface method casts target to the type it expects and hands it, with the callback
 * argument, to a static helper on that type. Only apply() reads kind: kinds 3, 4 and 9 forward to
 * helpers, and every other kind encodes an event. If target does not match the method being
 * called, the cast throws ClassCastException when the callback fires, not when the object is
 * built.
 */
package callbacks

import E5.g_2

import Z.j_2
import Z.s_2

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import android.util.Log

import androidx.appcompat.view.menu.i
import androidx.appcompat.widget.K_2
import androidx.preference.Preference

import com.applovin.impl.b7_2
import com.applovin.impl.v4_2
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.common.H_2
import com.quavivik.solromex.features.details.DetailsFragment

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.location.impl.r_2

import java.io.File

import o6.y_2
import o6.z_2

import r4.h_2

// Shared callback; the work done in apply() depends on kind.
class CallbackAdapter(
    @JvmField val target: Any,
    @JvmField val kind: Int
) :
    F5.a_2, Preference.OnPreferenceClickListener, j_2, o.a_2,
    Continuation<Any?, Any?>, K_2.c_2, OnSuccessListener<AppSetIdInfo>,
    FunctionWithThrowable<Any?, Any?>, h_2, B4.b_2.a_2 {

    override fun a(item: i) {
        DetailsFragment.onMenuItemSelected(target as DetailsFragment, item)
    }

    override fun apply(input: Any?): Any? {
        return when (kind) {
            3 -> b7_2.n1(target as b7_2, input as v4_2)
            4 -> com.applovin.impl.sdk.ad.b_2.e(target as com.applovin.impl.sdk.ad.b_2, input as v4_2)
            9 -> r_2.a(target as r_2, input as LocationManager)
            else -> {
                // Any kind other than 3, 4 or 9 lands here and requires input to be a y_2. It
                // encodes the event once, logs the string under the EventGDTLogger tag, and
                // returns the same text as UTF-8 bytes.
                val event = input as y_2
                val encoded: String = z_2.b().b(event)
                Log.d("EventGDTLogger", "Session Event: $encoded")
                encoded.toByteArray(Charsets.UTF_8)
            }
        }
    }

    override fun b(bundle: Bundle) {
        EventBridge.handleBundle(target as EventBridge, bundle)
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        com.telriro.premiumhelper.h_2.a_2.a().L()
        val context = target as Context
        // Target may be any Context. L() runs for every click, but c0 runs only when that context
        // is an Activity; a plain Context skips it.
        val activity = if (context is Activity) context else null
        if (activity != null) {
            com.telriro.premiumhelper.h_2.a_2.a().c0(activity)
        }
        return true
    }

    override fun then(task: Task<Any?>): Any {
        // A successful task means the report was enqueued, so the local file is deleted. The
        // result stays true even when the delete fails, which is only logged. A failed task
        // returns false and leaves the file in place.
        return if (task.isSuccessful) {
            val reportWrapper: H_2 = task.result as H_2
            g_2.d().b("Crashlytics report successfully enqueued to DataTransport: " + reportWrapper.d(), null)
            val report: File = reportWrapper.c()
            val deletedReport = report.delete()
            if (deletedReport) {
                g_2.d().b("Deleted report file: " + report.path, null)
            } else {
                g_2.d().g("Crashlytics could not delete report file: " + report.path, null)
            }
            true
        } else {
            g_2.d().g("Crashlytics report could not be enqueued to DataTransport", task.exception)
            false
        }
    }

    override fun d(x: Double): Double = s_2.n(target as s_2, x)

    override fun execute(): Any? {
        // Runs only for its side effect; the result is always null.
        z4.h_2.c(target as z4.h_2)
        return null
    }

    override fun onSuccess(appSetIdInfo: AppSetIdInfo?) {
        com.vungle.ads.internal.platform.a_2.b(target as com.vungle.ads.internal.platform.a_2, appSetIdInfo)
    }

}
