/*
 * Implements six interfaces in one class, and the selector fixed at construction changes the
 * result only in the mapper and the value test. List checks, view holder creation and marker
 * clicks behave the same for every selector, and the companion holds helpers that the definition
 * classes use.
 */
package app.di

import filtering.FilterPredicate
import filtering.ValueFilter
import binding.ViewBinding
import viewholder.DefaultViewHolderFactory
import viewholder.ViewHolderBinder
import viewholder.ViewHolderFactory
import viewholder.ViewHolderListener
import validation.NonEmptyListPredicate
import android.view.ViewGroup
import app.map3.MapBaseFragment
import com.applovin.impl.q2_2
import com.applovin.impl.sdk.ad.b_2
import com.applovin.impl.v4_2
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import mapping.ResultMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class DelegateHandler(@JvmField val selector: Int) :
    ResultMapper<v4_2, Any?>,
    NonEmptyListPredicate,
    ViewHolderFactory,
    FilterPredicate<Any>,
    ValueFilter<Any>,
    GoogleMap.OnMarkerClickListener {
    override fun apply(value: v4_2): Any? =
        when (selector) {
            // Selector 3 sends the value to q2_2.v, and every other selector uses b_2.H.
            3 -> q2_2.v(value)
            else -> b_2.H(value)
        }

    override fun createViewHolder(
        parent: ViewGroup,
        binding: ViewBinding,
        action: ViewHolderListener,
    ): ViewHolderBinder.ViewHolder = DefaultViewHolderFactory(parent, binding, action)

    /**
     * An empty list fails and any non-empty list passes, whatever the selector.
     */
    override fun matches(value: List<*>): Boolean = when (selector) {
        9 -> value.size >= 1
        12 -> value.size >= 1
        else -> value.size >= 1
    }

    /**
     * Selector 13 expects a Double and all others expect a Long, so a value of any other boxed
     * type, an Int included, throws ClassCastException. Zero passes: 0L is accepted and -1L is
     * rejected.
     */
    override fun test(value: Any): Boolean = when (selector) {
        6 -> (value as Long) >= 0L
        7 -> (value as Long) >= 0L
        8 -> (value as Long) >= 0L
        10 -> (value as Long) >= 0L
        11 -> (value as Long) >= 0L
        13 -> (value as Double) >= 0.0
        else -> (value as Long) >= 0L
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        val noneKey = MapBaseFragment.NONE
        // Returning true marks the click as consumed, so the map skips its default marker
        // handling, such as showing the info window.
        return true
    }

    companion object {
        /**
         * For example, concat(3, "id_", "_x") gives "id_3_x".
         */
        @JvmStatic
        fun concat(value: Int, prefix: String, suffix: String): String = prefix + value + suffix

        // Scope and parameters are only null-checked; the result is the named qualifier.
        @JvmStatic
        fun namedQualifier(
            scope: Scope,
            scopeName: String,
            parameters: DefinitionParameters,
            parametersName: String,
            qualifier: String,
        ): StringQualifier =
            named(qualifier)
    }
}
