/*
 * Alias for the use case's coordinate pair; JvmName fixes the Java facade class name.
 */
@file:JvmName("CheckSurfaceTypeUseCaseKt")

package com.quavivik.domain.usecase

typealias CheckSurfaceTypeUseCaseParams = Pair<Double, Double>
