/*
 * Lets a vectorizable type build a vector animation from a two-way converter.
 */
package animation.vector

internal interface VectorizingTypeConverter<T> : VectorizableType<T> {
    fun <V : AnimationVector> vectorize(converter: TwoWayTypeConverter<T, V>): VectorizedAnimation<V>
}
