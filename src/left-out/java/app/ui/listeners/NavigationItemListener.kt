/*
 * Adapts one wrapped object to several callback interfaces; most overrides cast `target` and
 * forward the argument. The menu-item override does real work. It builds navigation options,
 * navigates to the item's id, and reports whether that item became the current destination. When
 * the destination cannot be reached, it logs and returns false instead of throwing.
 */
package app.ui.listeners

import Q1.E_2
import Q1.H_2
import Q1.L_2
import Z.j_2
import android.net.Uri
import android.util.Log
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.view.menu.i
import app.common.DispatchFunction
import com.google.android.gms.tasks.OnSuccessListener
import com.quavivik.solromex.features.home.profile.editProfile.EditProfileFragment
import com.yandex.mobile.ads.impl.mq1
import com.yandex.mobile.ads.impl.t30
import histogram.ParsingHistogramReporter
import providers.ValueProvider
import reporting.ReportingConfig

/** Forwards each callback to the wrapped target. */
class NavigationItemListener(val target: Any) : ActivityResultCallback<Uri?>, ReportingConfig.ReporterSupplier,
    OnSuccessListener<Any?>, j_2, ValueProvider, mq1.b_2, x6.c_2.b_2 {

    /**
     * The success result, possibly null, goes straight to the dispatch function.
     */
    override fun onSuccess(result: Any?) = (target as DispatchFunction).invoke(result)

    override fun a(mq: mq1, value: Int) = t30.b(target as t30, mq, value)

    override fun onActivityResult(result: Uri?) =
        EditProfileFragment.onImageUriPicked(target as EditProfileFragment, result)

    /**
     * The function may return any Number, which is widened to Double. For example, an Int 3
     * becomes 3.0.
     */
    @Suppress("UNCHECKED_CAST")
    override fun d(value: Double): Double = (target as (Double) -> Number).invoke(value).toDouble()

    /**
     * Returns the target itself after checking its type. No new object is created.
     */
    override fun get(): Any = target as ParsingHistogramReporter

    override fun a(item: i): Boolean {
        val navController = target as Q1.m_2

        // Invoked once at the end, its last expression is the returned Boolean. The `!!` calls
        // inside throw `NullPointerException` when there is no current destination or it has no
        // parent.
        val builderLambda = {
            val builder = L_2.a_2()
            builder.d(true)
            builder.h(true)

            val destination = navController.x()!!
            val parent = destination.r()!!
            if (parent.z(item.itemId, true) is Q1.b_2.b_3) {
                // The set of four resource ids depends on whether the item's id, looked up from
                // the parent, resolves to a `Q1.b_2.b_3` node.
                builder.b(2130772047)
                builder.c(2130772048)
                builder.e(2130772049)
                builder.f(2130772050)
            } else {
                builder.b(2130837538)
                builder.c(2130837539)
                builder.e(2130837540)
                builder.f(2130837541)
            }

            if ((item.order and 0x30000) == 0) {
                // Runs only when `item.order` has neither bit of 0x30000 set. An order of 0x10000
                // skips it, while 0x5 takes it.
                val topLevelGraph = navController.z()
                builder.g(H_2.a_2.a(topLevelGraph).p(), false, true)
            }
            val options = builder.a()

            try {
                // `E` throws `IllegalArgumentException` when the id is unreachable. The catch
                // below turns that into a logged false.
                navController.E(item.itemId, null, options, null)
                // The item counts as selected only if the current destination now matches it.
                val current = navController.x()
                current != null && T1.f_2.a(current, item.itemId)
            } catch (e: IllegalArgumentException) {
                Log.i(
                    "NavigationUI",
                    "Ignoring onNavDestinationSelected for MenuItem ${E_2.a_2.b(navController.w(), item.itemId)}" +
                            " as it cannot be found from the current destination ${navController.x()}",
                    e
                )
                false
            }
        }
        return builderLambda()
    }

}
