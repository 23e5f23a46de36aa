/*
 * Resolves SharedPreferences from Koin's root scope when invoked, using the qualifier and
 * parameters given at construction. As a no-argument function it lets the lookup wait until first
 * use, and Koin throws at that point if no matching definition is registered.
 */
package com.quavivik.solromex.features.home.map

import android.content.ComponentCallbacks
import android.content.SharedPreferences
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class SharedPreferencesInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        return callbacks.getKoin().scopeRegistry.rootScope.get(
            clazz = SharedPreferences::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
