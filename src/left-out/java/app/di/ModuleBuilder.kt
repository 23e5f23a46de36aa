/*
 * Fills a Koin module with eleven single definitions in the root scope, each backed by a
 * definition-function class constructed with selector 0, so each factory runs its first branch.
 * Five are added straight to the module's definition list, and six go through
 * DefinitionRegistry.register, whose returned qualifier is passed into the following definition.
 * This threads a chain of qualifiers through the two HttpClient definitions and the four
 * ServiceQualifierKey definitions, so the blocks must keep this order.
 */
package app.di

import api.ApiService
import api.GoogleApiService
import api.SessionStore
import api.TideService
import app.network.ConnectionDetector
import http.HttpClient
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.module.addDefinition
import org.koin.core.qualifier.StringQualifier
import rest.ServiceQualifierKey
import kotlin.reflect.KClass

// Registers every definition as a single; each registration through the registry
// returns the qualifier that the next definition is bound to.
class ModuleBuilder : (Module) -> Unit {
    override fun invoke(module: Module) {
        // One empty list is shared by every definition, so none of them is also bound to extra
        // types.
        val secondaryTypes = emptyList<KClass<*>>()

        val connectionDetectorFactory = AuthDefinitions(0)
        // With both flags false, this definition does not itself ask to override an existing one
        // or to be created eagerly at start.
        val connectionDetectorOptions = module.makeOptions(false, false)
        val connectionDetectorScope = module.rootScope
        // A null qualifier makes this the unnamed ConnectionDetector binding, which the view model
        // factories fetch with a plain get.
        val connectionDetectorDefinition = BeanDefinition(connectionDetectorScope, ConnectionDetector::class, null, connectionDetectorFactory, Kind.Single, secondaryTypes, connectionDetectorOptions)
        module.definitions.addDefinition(connectionDetectorDefinition)

        val apiServiceFactory = ApiServiceDefinitions(0)
        val apiServiceOptions = module.makeOptions(false, false)
        val apiServiceScope = module.rootScope
        val apiServiceDefinition = BeanDefinition(apiServiceScope, ApiService::class, null, apiServiceFactory, Kind.Single, secondaryTypes, apiServiceOptions)
        module.definitions.addDefinition(apiServiceDefinition)

        val sessionStoreFactory = SessionStoreDefinitions(0)
        val sessionStoreOptions = module.makeOptions(false, false)
        val sessionStoreScope = module.rootScope
        val sessionStoreDefinition = BeanDefinition(sessionStoreScope, SessionStore::class, null, sessionStoreFactory, Kind.Single, secondaryTypes, sessionStoreOptions)
        module.definitions.addDefinition(sessionStoreDefinition)

        val googleApiServiceFactory = GoogleApiServiceDefinitions(0)
        val googleApiServiceOptions = module.makeOptions(false, false)
        val googleApiServiceScope = module.rootScope
        val googleApiServiceDefinition = BeanDefinition(googleApiServiceScope, GoogleApiService::class, null, googleApiServiceFactory, Kind.Single, secondaryTypes, googleApiServiceOptions)
        module.definitions.addDefinition(googleApiServiceDefinition)

        val tideServiceFactory = TideServiceDefinitions(0)
        val tideServiceOptions = module.makeOptions(false, false)
        val tideServiceScope = module.rootScope
        // The TideService definition itself stays unqualified; only the returned value is carried
        // forward, and it becomes the qualifier of the next HttpClient.
        val externalClientQualifier: StringQualifier = DefinitionRegistry.register(
            module,
            BeanDefinition(tideServiceScope, TideService::class, null, tideServiceFactory, Kind.Single, secondaryTypes, tideServiceOptions),
            "external_client"
        )

        val externalClientFactory = ExternalClientDefinitions(0)
        val externalClientOptions = module.makeOptions(false, false)
        val externalClientScope = module.rootScope
        // Both HttpClient definitions share a type and differ only by qualifier.
        // BuoysDefinitions(0) and TidesDefinitions(0) ask for named("internal_client"), while
        // WeatherDefinitions(0) and GoogleDefinitions(0) ask for named("external_client"), so
        // those lookups resolve only if the qualifiers bound here equal those names.
        val internalClientQualifier: StringQualifier = DefinitionRegistry.register(
            module,
            BeanDefinition(externalClientScope, HttpClient::class, externalClientQualifier, externalClientFactory, Kind.Single, secondaryTypes, externalClientOptions),
            "internal_client"
        )

        val internalClientFactory = InternalClientDefinitions(0)
        val internalClientOptions = module.makeOptions(false, false)
        val internalClientScope = module.rootScope
        val baseQualifier: StringQualifier = DefinitionRegistry.register(
            module,
            BeanDefinition(internalClientScope, HttpClient::class, internalClientQualifier, internalClientFactory, Kind.Single, secondaryTypes, internalClientOptions),
            "base"
        )

        val baseServiceFactory = BuoysDefinitions(0)
        val baseServiceOptions = module.makeOptions(false, false)
        val baseServiceScope = module.rootScope
        // The four ServiceQualifierKey definitions are told apart only by their qualifiers, since
        // Koin identifies a definition by type and qualifier, so two of them sharing one would
        // collide.
        val tideQualifier: StringQualifier = DefinitionRegistry.register(
            module,
            BeanDefinition(baseServiceScope, ServiceQualifierKey::class, baseQualifier, baseServiceFactory, Kind.Single, secondaryTypes, baseServiceOptions),
            "tide"
        )

        val tideServiceKeyFactory = TidesDefinitions(0)
        val tideServiceKeyOptions = module.makeOptions(false, false)
        val tideServiceKeyScope = module.rootScope
        val weatherQualifier: StringQualifier = DefinitionRegistry.register(
            module,
            BeanDefinition(tideServiceKeyScope, ServiceQualifierKey::class, tideQualifier, tideServiceKeyFactory, Kind.Single, secondaryTypes, tideServiceKeyOptions),
            "weather"
        )

        val weatherServiceFactory = WeatherDefinitions(0)
        val weatherServiceOptions = module.makeOptions(false, false)
        val weatherServiceScope = module.rootScope
        val googleServiceQualifier: StringQualifier = DefinitionRegistry.register(
            module,
            BeanDefinition(weatherServiceScope, ServiceQualifierKey::class, weatherQualifier, weatherServiceFactory, Kind.Single, secondaryTypes, weatherServiceOptions),
            "google_service"
        )

        val googleServiceFactory = GoogleDefinitions(0)
        val googleServiceOptions = module.makeOptions(false, false)
        val googleServiceScope = module.rootScope
        // The final qualifier from register is consumed here, and this definition is added
        // directly, so no register call follows it.
        val googleServiceDefinition = BeanDefinition(googleServiceScope, ServiceQualifierKey::class, googleServiceQualifier, googleServiceFactory, Kind.Single, secondaryTypes, googleServiceOptions)
        module.definitions.addDefinition(googleServiceDefinition)
    }
}
