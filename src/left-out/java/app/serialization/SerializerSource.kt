/*
 * Gives a uniform way to get a serializer from a list of type-argument serializers. A source
 * either holds one fixed serializer or calls a function on that list.
 */
package app.serialization

import codec.TypeSerializer

internal sealed class SerializerSource {

    abstract fun resolve(typeArgumentsSerializers: List<TypeSerializer<*>>): TypeSerializer<*>

    class Serializer(val serializer: TypeSerializer<*>) : SerializerSource() {
        override fun resolve(typeArgumentsSerializers: List<TypeSerializer<*>>): TypeSerializer<*> {
            return serializer
        }

        // Two fixed sources are equal when they wrap equal serializers.
        override fun equals(other: Any?): Boolean =
            other is Serializer && other.serializer == serializer

        override fun hashCode(): Int = serializer.hashCode()
    }

    /**
     * Equality is not overridden here, so two Provider sources are equal only when they are the
     * same instance.
     */
    class Provider(val provider: (List<TypeSerializer<*>>) -> TypeSerializer<*>) :
        SerializerSource() {

        override fun resolve(typeArgumentsSerializers: List<TypeSerializer<*>>): TypeSerializer<*> {
            return provider(typeArgumentsSerializers)
        }
    }
}
