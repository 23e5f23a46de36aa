/*
 * Contract for a loaded banner: its view, optional size, configuration, teardown.
 */
package app.ads3

import android.view.View
import com.telriro.ads.banner.BannerConfig

interface BannerAd {
    val view: View
    val width: Int?
    val height: Int?
    val ad: BannerConfig
    fun destroy()
}
