/*
 * Wraps remoteDataModuleBlock as the declaration of a Koin module.
 */
package com.quavivik.solromex.di

import org.koin.dsl.module

val remoteDataModule = module(moduleDeclaration = remoteDataModuleBlock)
