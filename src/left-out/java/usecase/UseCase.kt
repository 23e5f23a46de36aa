/*
 * Declares the suspend invoke operator, so a use case instance is called like a function from
 * inside a coroutine.
 */
package usecase

interface UseCase<in Parameter, out Result> {
    suspend operator fun invoke(parameter: Parameter): Result
}
