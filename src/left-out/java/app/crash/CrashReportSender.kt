/*
 * Implements several callback interfaces in one class. It has list and number checks keyed by
 * `kind`, forwarding calls for errors, registrars and mapping, and a routine that gathers stored
 * error report files and passes them to `l_2.m`. That routine runs only when its flag is true,
 * `Z_2.d()` holds and `E_2.x()` does not. It lists files from `l_2.g()`, keeps those whose wrapper
 * passes `c()`, sorts them and sends at most 1000.
 */
package app.crash

import B3.Z_2
import android.content.SharedPreferences
import com.applovin.impl.q2_2
import com.applovin.impl.v4_2
import com.facebook.internal.E_2
import com.google.firebase.components.ComponentRegistrar
import io.appmetrica.analytics.impl.B6_2
import io.appmetrica.analytics.impl.l2_2
import java.io.File
import kotlin.jvm.internal.l_2
import org.json.JSONArray

class CrashReportSender(@JvmField val kind: Int) :
    B5.h_2,
    com.facebook.internal.k_2.a_2,
    o.a_2,
    Da.r_2,
    Da.k_2,
    B6_2 {

    override fun a(e: Throwable): Boolean =
        l2_2.a(e)

    override fun apply(arg0: Any?): Any =
        q2_2.y(arg0 as v4_2)

    override fun c(argument: List<*>): Boolean {
        return when (kind) {
            10 -> argument.size >= 1
            else -> argument.size >= 1
        }
    }

    /**
     * Only kind 9 casts to Double; all other kinds cast to Long, and each accepts zero.
     */
    override fun e(value: Any?): Boolean {
        return when (kind) {
            5 -> (value as Long) >= 0L
            6 -> (value as Long) >= 0L
            7 -> (value as Long) >= 0L
            8 -> (value as Long) >= 0L
            9 -> (value as Double) >= 0.0
            12 -> (value as Long) >= 0L
            else -> (value as Long) >= 0L
        }
    }

    override fun f(v: Boolean) {
        if (v && Z_2.d() && !E_2.x()) {
            val folder = l_2.g()
            // A null folder yields no files, and `l_2.m` is then still called with an empty array.
            val files: Array<File> = if (folder == null) arrayOf() else folder.listFiles(T3.b_2())

            val filesWrappers = files.mapNotNull { file ->
                T3.a_2(file).takeIf { it.c() }
            }.sortedWith(L5.d_2(1))

            // at most 1000 reports are sent
            val errors = JSONArray()
            // The loop stops at index 1000, so `errors` holds at most 1000 entries while `P3.a_2`
            // still gets the full list.
            for (i in filesWrappers.indices) {
                if (i >= 1000) break
                val errorFile = filesWrappers[i]
                errors.put(errorFile)
            }
            l_2.m("error_reports", errors, P3.a_2(filesWrappers, 1))
        }
    }

    override fun a(registrar: ComponentRegistrar): List<*> =
        registrar.components

    companion object {
        @JvmStatic
        fun buildReportName(prefix: String, suffix: String, timestamp: Long): StringBuilder =
            StringBuilder(prefix).append(timestamp).append(suffix)

        @JvmStatic
        fun saveString(sp: SharedPreferences, key: String, value: String) {
            // `apply()` writes to disk asynchronously and reports no failure.
            sp.edit().putString(key, value).apply()
        }
    }
}
