/*
 * Gathers many small callback implementations into one class. The constructor value `kind` picks
 * the rule in the methods that branch on it. The other overrides forward straight to a library or
 * helper call and ignore `kind`. Callers hold an instance through whichever interface they need,
 * so one class serves list-size checks, numeric range checks, bundle restoring and a
 * two-JSON-object call. The companion holds stateless static helpers that need no instance.
 */
package app.bridge

import G.T0_2
import android.os.Bundle
import android.util.Log
import B3.C_2
import com.google.android.gms.internal.ads.zzgya
import com.google.android.gms.internal.measurement.zzjl
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.yandex.mobile.ads.impl.b22
import com.yandex.mobile.ads.impl.c40
import com.yandex.mobile.ads.impl.em
import com.yandex.mobile.ads.impl.g60
import com.yandex.mobile.ads.impl.mc0
import com.yandex.mobile.ads.impl.q52
import com.yandex.mobile.ads.impl.sm1
import com.yandex.mobile.ads.impl.sr
import com.yandex.mobile.ads.impl.u70
import com.yandex.mobile.ads.impl.y70
import io.appmetrica.analytics.impl.qo
import io.appmetrica.analytics.impl.to
import app.theme.ThemeDefaults
import java.util.UUID
import org.json.JSONObject

/**
 * `kind` is fixed at construction and read on every call of `e` and `fromBundle`, so one instance
 * always applies one rule.
 */
class CallbackHub(@JvmField val kind: Int) :
    com.facebook.internal.k_2.a_2,
    D.f_2,
    Z.j_2,
    xc.a_2,
    em.a_2,
    g60.c_2,
    sr,
    y70,
    Da.r_2,
    Da.k_2,
    to,
    B5.f_2 {

    override fun d(amount: Double): Double = amount
    override fun get(): Any = com.yandex.div.core.t_2.a

    /**
     * Every kind, 16 included, needs at least two elements, so an empty or one-element list
     * returns false.
     */
    override fun c(value: List<*>): Boolean {
        return when (kind) {
            16 -> value.size >= 2
            else -> value.size >= 2
        }
    }

    /**
     * Every kind but 13 casts to Long; 13 casts to Double and accepts 0.0 through 1.0 inclusive.
     * Kind 20 rejects zero, so 0L passes for kind 12 but fails for kind 20. A null or wrongly
     * typed value throws on the cast.
     */
    override fun e(value: Any?): Boolean {
        return when (kind) {
            12 -> (value as Long) >= 0L
            13 -> (value as Double) in 0.0..1.0
            14 -> (value as Long) >= 0L
            15 -> (value as Long) >= 0L
            18 -> (value as Long) >= 0L
            19 -> (value as Long) >= 0L
            20 -> (value as Long) > 0L
            else -> (value as Long) >= 0L
        }
    }

    override fun f(v: Boolean) {
        // Only true sets the flag; false leaves `C_2.o` as it is.
        if (v) C_2.o = true
    }

    override fun a(): Array<u70> = sm1.b()

    override fun a(request: B5.c_2): Any = FirebaseSessionsRegistrar.a(request)

    /**
     * Throws if t is null or not a `c40.a_2`.
     */
    override fun accept(t: Any?) {
        (t as c40.a_2).c()
    }

    // em.a_2
    override fun fromBundle(bundle: Bundle): em {
        // Kind 7 restores through `b22.d`; every other kind uses `q52.b`.
        return when (kind) {
            7 -> b22.d(bundle)
            else -> q52.b(bundle)
        }
    }

    // g60.c_2
    override fun a(scanUuid: UUID): g60 = mc0.d(scanUuid)

    // to
    override fun a(jsonObject1: JSONObject, jsonObject2: JSONObject): JSONObject = qo.a(jsonObject1, jsonObject2)

    companion object {
        @JvmStatic
        fun sumCodes(a: Int, b: Int, c: Int): Int =
            zzgya.zzD(a) + b + c

        @JvmStatic
        fun combineSizes(x: Int, y: Int, z: Int, w: Int): Int =
            zzjl.zzA(x) + y + z + w

        @JvmStatic
        fun createDefaultConfig(): ThemeDefaults.ThemeTokens =
            ThemeDefaults.ThemeTokens.from(ThemeDefaults.ThemeTokens.Defaults.create())
                .also { ThemeDefaults.Settings.Defaults.load() }

        @JvmStatic
        fun formatPair(sb: StringBuilder, value: Float, separator: Char): String {
            sb.append(value)
            sb.append(separator)
            return sb.toString()
        }

        @JvmStatic
        fun invokeAndNotify(code: Int, content: O.a_2, scope: T0_2, composer: G.m_2, flags: Int) {
            content.invoke(scope, composer, code)
            composer.v(flags)
        }

        // The id follows the message with no separator, so message "fail" and id 3 log "fail3".
        @JvmStatic
        fun logWarning(id: Int, message: String, tag: String) {
            Log.w(tag, message + id)
        }
    }
}
