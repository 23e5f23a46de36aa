/*
 * Sealed type whose only case is the singleton Empty.
 */
package app.model

sealed class EmptyState{
    object Empty: EmptyState()
}
