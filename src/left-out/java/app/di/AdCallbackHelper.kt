/*
 * One class implements many single-method callback interfaces. Its constructor id selects the
 * branch taken in apply, isValid and f, and the other overrides ignore it. The companion object
 * holds static helpers that append to a caller's StringBuilder, add a Koin bean definition to a
 * module, or read a response holder. No state is kept apart from id. Each id-switched method casts
 * its argument to the type its branch expects, so a value of the wrong type throws.
 */
package app.di

import android.os.Bundle
import android.view.ViewGroup
import app.anr.AnrReporter
import binding.ViewBinding
import app.util.callbacks.ResponseHolder
import com.applovin.impl.q2_2
import com.applovin.impl.v4_2
import com.applovin.mediation.MaxAdListener
import com.google.android.gms.tasks.OnFailureListener
import com.yandex.mobile.ads.impl.em
import com.yandex.mobile.ads.impl.jc0
import com.yandex.mobile.ads.impl.u70
import com.yandex.mobile.ads.impl.xv0
import com.yandex.mobile.ads.impl.y70
import errors.ErrorCallback
import holder.DefaultViewHolder
import holder.ViewHolderBinder
import holder.ViewHolderFactory
import holder.ViewHolderListener
import logging.AdsLogger
import mapper.ResultMapper
import org.json.JSONObject
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import org.koin.core.module.addDefinition
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import tracking.AutoLogger
import validation.FilterPredicate
import validation.ValueFilter

class AdCallbackHelper(val id: Int) : com.facebook.internal.k_2.a_2, ResultMapper, y70, em.a_2,
    OnFailureListener, ViewHolderFactory, FilterPredicate, ValueFilter, ErrorCallback {

    companion object {

        @JvmStatic
        fun stepIndex(value: Int, start: Int, step: Int, base: Int): Int {
            return (value - start) / step + base
        }

        @JvmStatic
        fun concat3(first: String, second: String, third: String): String {
            return StringBuilder(first).append(second).append(third).toString()
        }

        @JvmStatic
        fun appendAndBuild(builder: StringBuilder, text: String, suffix: Char): String {
            builder.append(text)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun registerNamedDefinition(
            module: Module,
            definition: BeanDefinition<*>,
            name: String,
        ): StringQualifier {
            // The qualifier returned is built from name alone; this call adds the definition to
            // the module's list but does not attach the name to it.
            module.definitions.addDefinition(definition)
            return named(name)
        }

        @JvmStatic
        fun appendListenerAndLog(
            builder: StringBuilder,
            listener: MaxAdListener,
            logger: com.applovin.impl.sdk.o_2,
            tag: String,
        ) {
            builder.append(listener)
            // The logger receives the builder's whole content, including any text appended before
            // this call, not only the listener.
            logger.a(tag, builder.toString())
        }

        @JvmStatic
        fun appendLong(builder: StringBuilder, prefix: String, value: Long, suffix: String) {
            builder.append(prefix)
            builder.append(value)
            builder.append(suffix)
        }

        @JvmStatic
        fun appendBooleans(
            builder: StringBuilder,
            prefix: String,
            first: Boolean,
            separator: String,
            second: Boolean,
        ) {
            builder.append(prefix)
            builder.append(first)
            builder.append(separator)
            builder.append(second)
        }

        @JvmStatic
        fun readResponse(
            holder: ResponseHolder,
            holderName: String,
            json: JSONObject,
            jsonName: String,
        ): Boolean {
            return holder.isReady()
        }
    }

    override fun a(): Array<u70> = jc0.b()

    override fun apply(input: Any?): Any? {
        val response = input as v4_2
        return when (id) {
            6 -> q2_2.x(response)
            else -> com.applovin.impl.sdk.ad.b_2.J(response)
        }
    }

    override fun create(
        group: ViewGroup,
        binding: ViewBinding,
        listener: ViewHolderListener,
    ): ViewHolderBinder.Holder = DefaultViewHolder(group, binding, listener)

    /**
     * Any non-empty list passes, even one holding only nulls; an empty list fails.
     */
    override fun isValidList(it: List<*>): Boolean {
        return it.size >= 1
    }

    /**
     * Ids 14 and 18 expect a Double in 0.0..1.0 inclusive, so 0.5 passes and 1.5 fails. Ids 15, 16
     * and 19 expect a Long and accept 0. Ids 17, 20 and any other id need a Long above 0.
     */
    override fun isValid(value: Any?): Boolean {
        return when (id) {
            14 -> {
                val doubleValue = value as Double
                doubleValue >= 0.0 && doubleValue <= 1.0
            }
            15 -> (value as Long) >= 0L
            16 -> (value as Long) >= 0L
            17 -> (value as Long) > 0L
            18 -> {
                val doubleValue = value as Double
                doubleValue >= 0.0 && doubleValue <= 1.0
            }
            19 -> (value as Long) >= 0L
            20 -> (value as Long) > 0L
            else -> (value as Long) > 0L
        }
    }

    /**
     * Only id 2 can turn its logger off; for every other id a false argument does nothing and true
     * enables the ANR reporter.
     */
    override fun f(enabled: Boolean) {
        when (id) {
            2 -> {
                if (enabled) {
                    AutoLogger.enable()
                } else {
                    AutoLogger.disable()
                }
            }
            else -> {
                if (enabled) {
                    AnrReporter.enable()
                }
            }
        }
    }

    override fun fromBundle(bundle: Bundle): em = xv0.b(bundle)

    override fun onFailure(error: Exception) {
        AdsLogger.tag("PremiumHelper")
        AdsLogger.log(error)
    }

    // Errors reported through this callback are ignored.
    override fun onError(e: Exception) {}
}
