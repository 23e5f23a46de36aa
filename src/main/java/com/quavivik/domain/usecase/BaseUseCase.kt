/*
 * Common shape for use cases: one suspending invoke that maps a parameter to a result.
 */
package com.quavivik.domain.usecase

interface BaseUseCase<Parameter, Result> {
    suspend operator fun invoke(params: Parameter): Result
}
