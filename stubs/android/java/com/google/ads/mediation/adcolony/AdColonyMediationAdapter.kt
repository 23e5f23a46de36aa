// Stand-in for the AdColony mediation adapter of Google Mobile Ads (not served): it keeps the
// privacy options the app sets and loads no ad.
package com.google.ads.mediation.adcolony

class AdColonyMediationAdapter {

    /** The app options: privacy frameworks marked required, by name. */
    class AppOptions {
        val requiredFrameworks = mutableMapOf<String, Boolean>()

        fun o(framework: String, required: Boolean): AppOptions = apply { requiredFrameworks[framework] = required }

        fun n(): AppOptions = this
    }

    companion object {
        private val appOptions = AppOptions()

        @JvmStatic
        fun getAppOptions(): AppOptions = appOptions
    }
}
