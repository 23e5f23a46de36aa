/*
 * Function object that ignores any type-argument serializers and always returns the serializer it
 * was built with.
 */
package app.serialization

import codec.TypeSerializer

internal class ConstantSerializerProvider(
    private val serializer: TypeSerializer<Any>,
) : (List<TypeSerializer<*>>) -> TypeSerializer<*> {

    override fun invoke(typeArgumentsSerializers: List<TypeSerializer<*>>): TypeSerializer<Any> =
        serializer
}
