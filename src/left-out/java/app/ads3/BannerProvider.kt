/*
 * Base type for banner providers that report a height for a banner configuration and suspend while
 * loading an ad unit, returning the resulting BannerAd.
 */
package app.ads3

import com.telriro.ads.banner.BannerConfig
import com.telriro.ads.banner.BannerLoadCallback
import kotlinx.coroutines.CoroutineScope

/**
 * Базовый класс провайдеров баннеров
 */
internal abstract class BannerProvider(
    private val phScope: CoroutineScope,
) {

    abstract fun measureHeight(banner: BannerConfig): Int

    /**
     * Suspends until the provider finishes, reporting progress through the callback and returning
     * the loaded banner.
     */
    abstract suspend fun load(
        adUnitId: String,
        banner: BannerConfig,
        bannerLoading: BannerLoadCallback,
    ): BannerAd
}
