/*
 * Animates a vector by giving each component its own spec from a SpecProvider. Duration is the
 * maximum over all dimensions. Value, velocity and end velocity are each written into a lazily
 * created vector that is reused across calls. The velocity vectors are created from
 * initialVelocity and the value vector from initialValue.
 */
package animation.vector

import kotlin.math.max

internal class MultiDimensionVectorizedSpec<V : AnimationVector>(
    private val specs: SpecProvider
) : VectorizedAnimationSpec<V> {
    private lateinit var valueVector: V
    private lateinit var velocityVector: V
    private lateinit var endVelocityVector: V

    // Uses the same spec for every dimension.
    constructor(spec: AnimationSpec) : this(object : SpecProvider {
        // The dimension index is ignored, so specs[i] returns the same object for every i.
        override fun get(dimension: Int): AnimationSpec = spec
    })

    /**
     * Components may finish at different times. Example: 300 ms and 450 ms give 450 ms, so the
     * vector animation lasts until its slowest component ends. A zero-size vector gives 0.
     */
    override fun getDurationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long {
        var maxDuration = 0L
        for (i in 0 until initialValue.size) {
            val durationCandidate =
                specs[i].getDurationNanos(
                    initialValue = initialValue[i],
                    targetValue = targetValue[i],
                    initialVelocity = initialVelocity[i]
                )
            maxDuration = max(maxDuration, durationCandidate)
        }
        return maxDuration
    }

    override fun getVelocityFromTime(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        // The returned vector is this shared field. A caller that holds it across a second call
        // sees it overwritten.
        if (!this::velocityVector.isInitialized) {
            velocityVector = initialVelocity.newVector()
        }
        repeat(velocityVector.size) {
            velocityVector[it] =
                specs[it].getVelocityFromTime(
                    playTimeNanos = playTimeNanos,
                    initialValue = initialValue[it],
                    targetValue = targetValue[it],
                    initialVelocity = initialVelocity[it]
                )
        }
        return velocityVector
    }

    override fun getValueFromTime(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        if (!this::valueVector.isInitialized) {
            valueVector = initialValue.newVector()
        }
        repeat(valueVector.size) {
            valueVector[it] = specs[it].getValueFromTime(
                playTimeNanos = playTimeNanos,
                initialValue = initialValue[it],
                targetValue = targetValue[it],
                initialVelocity = initialVelocity[it]
            )
        }
        return valueVector
    }

    override fun getEndVelocity(initialValue: V, targetValue: V, initialVelocity: V): V {
        // This vector is separate from velocityVector, so asking for the end velocity does not
        // overwrite the last result of getVelocityFromTime.
        if (!this::endVelocityVector.isInitialized) {
            endVelocityVector = initialVelocity.newVector()
        }
        repeat(endVelocityVector.size) {
            endVelocityVector[it] =
                specs[it].getEndVelocity(
                    initialValue = initialValue[it],
                    targetValue = targetValue[it],
                    initialVelocity = initialVelocity[it]
                )
        }
        return endVelocityVector
    }
}
