/*
 * Declares an empty class with no constructor parameters, fields or methods.
 */
package com.quavivik.domain.usecase

class RadiusUseCaseKt
