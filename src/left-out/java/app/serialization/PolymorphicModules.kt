/*
 * Shared module instance whose five serializer and polymorphism maps are all empty.
 */
package app.serialization

internal val DEFAULT_MODULE = SerializersModuleBuilderImpl(
    serializersByExactClass = emptyMap(),
    serializersByGenericClass = emptyMap(),
    polymorphyByBaseClass = emptyMap(),
    contexualSerializers = emptyMap(),
    defaultPolymorphicSerializers = emptyMap(),
)
