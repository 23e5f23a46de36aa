/*
 * Pushes rollout state changes into user metadata. Each incoming assignment is rebuilt through
 * RolloutAssignment.create from its five fields. The rebuilt list goes to updateRolloutsState, and
 * a debug line is logged afterwards.
 */
package app.diagnostics

import metadata.RolloutAssignment
import metadata.UserMetadata
import rollouts.RolloutsState
import rollouts.RolloutsStateListener

class CrashlyticsRolloutListener(
    private val userMetadata: UserMetadata
) : RolloutsStateListener {

    override fun onRolloutsStateChanged(
        rolloutsState: RolloutsState
    ) {
        // The mapping keeps the incoming order and count, so an empty state produces an empty
        // list.
        val rolloutAssignments: List<RolloutAssignment> =
            rolloutsState.rolloutAssignments.map { assignment ->
                RolloutAssignment.create(
                    assignment.rolloutId,
                    assignment.parameterKey,
                    assignment.parameterValue,
                    assignment.variantId,
                    assignment.templateVersion
                )
            }

        userMetadata.updateRolloutsState(
            rolloutAssignments
        )

        Logger.DEFAULT.debug(
            "Updated Crashlytics Rollout State",
            null
        )
    }
}
