/*
 * Chooses which banner provider backs the app from a remote configuration value. The factory reads
 * the provider name, maps it to an AdProvider constant case-insensitively, and falls back to the
 * key's default when the name is unknown. It then builds the matching provider, sharing the
 * factory's coroutine scope and application.
 */
package app.ads3

import admob.AdMobBannerProvider
import android.app.Application
import applovin.AppLovinBannerProvider
import configuration.AdsConfiguration
import kotlinx.coroutines.CoroutineScope
import logging.AdsLogger
import remoteconfig.AdsConfigKeys
import java.util.Locale

internal class BannerProviderFactory(
    private val phScope: CoroutineScope,
    private val application: Application,
) {

    fun create(configuration: AdsConfiguration): BannerProvider {
        val key = AdsConfigKeys.PH_ADS_PROVIDER
        // The stored value is cast to String, so a non-string value throws here.
        val value = configuration.readValue(configuration, key.name, key.defaultValue) as String

        // An unknown remote value falls back to the key's default provider
        val provider = try {
            // Uppercasing with the root locale maps a value such as "admob" to ADMOB.
            AdsConfiguration.AdProvider.valueOf(value.uppercase(Locale.ROOT))
        } catch (e: IllegalArgumentException) {
            AdsLogger.instance.error(
                "Invalid remote value for for '${key.name}': $value. Returning key's default value."
            )
            // The key's default must name a valid constant, or this second lookup throws.
            AdsConfiguration.AdProvider.valueOf((key.defaultValue as String).uppercase(Locale.ROOT))
        }

        // The when has no else branch, so any new AdProvider constant needs a branch here. Only
        // the AdMob provider receives the configuration.
        return when (provider) {
            AdsConfiguration.AdProvider.ADMOB ->
                AdMobBannerProvider(
                    scope = phScope,
                    application = application,
                    configuration = configuration,
                )
            AdsConfiguration.AdProvider.APPLOVIN ->
                AppLovinBannerProvider(
                    scope = phScope,
                    application = application,
                )
        }

    }
}
