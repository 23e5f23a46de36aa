/*
 * Publishes the Koin module that DispatchLambda case 0 fills in.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {
    @Suppress("UNCHECKED_CAST")
    val module: Module = module(moduleDeclaration = DispatchLambda(0) as Module.() -> Unit)
}
