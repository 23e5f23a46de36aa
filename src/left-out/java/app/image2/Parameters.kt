package app.image2

/**
 * A set of key-value pairs. Each value may carry a cache key.
 */
class Parameters private constructor(private val map: Map<String, Entry>) : Iterable<Pair<String, Entry>> {

    constructor() : this(emptyMap())

    /** Returns the cache keys of the entries that have one. */
    fun toStringMap(): Map<String, String> {
        // Entries without a cache key are left out, so the result may have fewer keys than the
        // parameters.
        return if (map.isEmpty()) emptyMap() else map.mapNotNull { it.value.cacheKey?.let { cacheKey -> it.key to cacheKey } }
            .toMap()
    }

    override fun equals(other: Any?): Boolean {
        // Equality and hashing compare whole entries, cache keys included, because Entry is a data
        // class.
        return this === other || (other is Parameters && this.map == other.map)
    }

    override fun hashCode(): Int = map.hashCode()

    override fun iterator(): Iterator<Pair<String, Entry>> {
        return map.map { it.key to it.value }.iterator()
    }

    override fun toString(): String = "Parameters(map=$map)"

    data class Entry(
        val value: Any?,
        val cacheKey: String?,
    )

    class Builder {

        private val map: MutableMap<String, Entry>

        constructor() {
            map = mutableMapOf()
        }

        constructor(parameters: Parameters) {
            // Copies the entries, so builder changes never reach the source Parameters.
            map = parameters.map.toMutableMap()
        }

        /** Build the [Parameters] object. */
        fun build(): Parameters {
            // Built objects take a snapshot, so later builder changes never alter them.
            return Parameters(map.toMap())
        }
    }

    companion object {
        @JvmField
        val EMPTY = Parameters()
    }
}
