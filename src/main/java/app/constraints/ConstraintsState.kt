/*
 * Either all constraints are met, or they are not and an integer reason is given.
 */
package app.constraints

sealed class ConstraintsState {
    object ConstraintsMet : ConstraintsState()
    data class ConstraintsNotMet(val reason: Int) : ConstraintsState()
}
