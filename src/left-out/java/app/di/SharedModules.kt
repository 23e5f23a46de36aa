/*
 * Exposes a single Koin module, created once from ModuleDeclarations(0), as a static field.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

object SharedModules {
    @JvmStatic
    val module: Module = module(moduleDeclaration = ModuleDeclarations(0))
}
