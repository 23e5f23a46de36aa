/*
 * Runs a single-value float spec independently on each component of an animation vector. Velocity,
 * target and value each come back in their own output vector, created lazily from the first
 * initialValue passed and overwritten on every later call. Callers therefore get the same instance
 * each time and must copy it if they keep it. Duration is the longest per-component duration,
 * computed from initial velocities alone.
 */
package animation.vector

import kotlin.math.max

internal class FloatVectorizedAnimationSpec<V : AnimationVector>(
    private val spec: FloatAnimationSpec
) : VectorizedFloatSpec<V> {

    private lateinit var valueVector: V
    private lateinit var velocityVector: V
    private lateinit var targetVector: V

    override val threshold: Float = spec.threshold

    override fun getVelocityFromTime(playTimeNanos: Long, initialValue: V, initialVelocity: V): V {
        // The component count for the loop comes from this cached vector, so it is fixed by the
        // initialValue of the first call that created it.
        if (!this::velocityVector.isInitialized) {
            velocityVector = initialValue.newVector()
        }
        repeat(velocityVector.size) {
            velocityVector[it] =
                spec.getVelocityFromTime(playTimeNanos, initialVelocity = initialVelocity[it])
        }
        return velocityVector
    }

    /**
     * Example: component velocities giving 200 ms and 500 ms make the result 500 ms, so every
     * component has finished by then.
     */
    override fun getDurationNanos(initialValue: V, initialVelocity: V): Long {
        if (!this::velocityVector.isInitialized) {
            velocityVector = initialValue.newVector()
        }
        // velocityVector is used here only for its size; the actual velocities are read from
        // initialVelocity.
        val value = velocityVector
        val padVector = initialVelocity

        // Starting at zero means a zero-size vector has a duration of 0.
        var maxDuration = 0L
        for (i in 0 until value.size) {
            val velocity = padVector[i]
            val duration =
                spec.getDurationNanos(velocity)
            maxDuration = max(maxDuration, duration)
        }
        return maxDuration
    }

    override fun getTargetValue(initialValue: V, targetValue: V): V {
        if (!this::targetVector.isInitialized) {
            targetVector = initialValue.newVector()
        }
        repeat(targetVector.size) {
            val initialValue = initialValue[it]
            val target = targetValue[it]
            targetVector[it] =
                spec.getTargetValue(initialValue = initialValue, targetValue = target)
        }
        return targetVector
    }

    override fun getValueFromTime(playTimeNanos: Long, initialValue: V, initialVelocity: V): V {
        if (!this::valueVector.isInitialized) {
            valueVector = initialValue.newVector()
        }
        repeat(valueVector.size) {
            valueVector[it] = spec.getValueFromTime(
                initialValue = initialValue[it],
                initialVelocity = initialVelocity[it],
                playTimeNanos = playTimeNanos
            )
        }
        return valueVector
    }
}
