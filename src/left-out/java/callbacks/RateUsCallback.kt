/*
 * Uses the same target-plus-kind pattern as the other callback class, but only apply() looks at
 * kind, choosing between kind 4 and every other value. d() evaluates a two-piece curve from the
 * seven values of a Z.t_2. then() counts down a CountDownLatch whether or not the task succeeded,
 * so a thread waiting on that latch resumes when the task finishes.
 */
package callbacks

import B5.C_2

import Z.j_2

import android.content.Context
import android.location.LocationManager

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference

import com.applovin.impl.v4_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.telriro.premiumhelper.h_2

import fa.t_2

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.location.impl.u_2

import java.util.concurrent.CountDownLatch

class RateUsCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int
) :
    a6.a_2.a_3, t_2.b_2, Preference.OnPreferenceClickListener, j_2, o.a_2,
    Continuation<Any?, Any?>, B5.f_2, FunctionWithThrowable<Any?, Any?> {

    override fun a(container: B5.c_2): Any? = FirebaseMessagingRegistrar.a(target as C_2, container)

    override fun apply(input: Any?): Any? {
        return when (kind) {
            // Only kind 4 is matched here; every other kind, including unexpected values, takes
            // the LocationManager branch.
            4 -> com.applovin.impl.sdk.ad.b_2.x(target as com.applovin.impl.sdk.ad.b_2, input as v4_2)
            else -> u_2.a(target as u_2, input as LocationManager)
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        val context = target as Context
        h_2.a_2.a().L()

            // L() runs for any context. The "preferences" call with 10 needs a support
            // FragmentManager, so it runs only when the context is an AppCompatActivity.
            if (context is AppCompatActivity) {
                val supportFragmentManager = context.supportFragmentManager
                h_2.d0(h_2.a_2.a(), supportFragmentManager, "preferences", 10)
            }

        return true
    }

    // Inverse transfer function: linear segment below d * c, power curve above it.
    override fun d(x: Double): Double {
        val params = target as Z.t_2
        val a = params.a()
        val b = params.b()
        val c = params.c()
        val d = params.d()
        val e = params.e()
        val f = params.f()
        val g = params.g()
        // The split point is d * c. For example, with a=1, b=0, c=2, d=0.5, e=0, f=0 and g=2 the
        // split is at 1: x=4 gives (4^(1/2) - 0) / 1 = 2, and x=0.5 gives 0.5 / 2 = 0.25.
        return if (x >= d * c) (Math.pow(x - e, 1.0 / g) - b) / a else (x - f) / c
    }

    override fun b(value: a6.b_2) {
        EventBridge.handleValue(target as EventBridge, value)
    }

    /**
     * Ignores the task's outcome and result and only releases the latch, so waiters wake on
     * failure too.
     */
    override fun then(task: Task<Any?>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }
}
