/*
 * Abstract registry that takes entries from a collector. It looks up serializers by class and
 * type-argument serializers, finds deserializers by serialized class name under a base class, and
 * finds default writers for values.
 */
package app.serialization

import codec.Deserializer
import codec.TypeSerializer
import codec.ValueWriter
import collect.ModuleCollector
import kotlin.reflect.KClass

internal abstract class SerializersModuleBuilder {

    abstract fun include(collector: ModuleCollector)

    /**
     * A null result means no serializer is found for this class.
     */
    abstract fun <T : Any> getSerializer(
        kClass: KClass<T>,
        typeArgumentsSerializers: List<TypeSerializer<*>>,
    ): TypeSerializer<T>?

    abstract fun findPolymorphic(
        serializedClassName: String,
        baseClass: KClass<*>,
    ): Deserializer<*>?

    abstract fun <T : Any> findDefault(
        baseClass: KClass<in T>,
        value: T,
    ): ValueWriter<T>?
}
