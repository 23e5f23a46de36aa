package com.quavivik.solromex.features.home.homePage

/**
 * Function reference for HomePageFragment — routes `(String) -> Unit`
 * invocations to HomePageFragment.openDetails(String).
 */
internal class StringFunctionReference(private val receiver: HomePageFragment) : Function1<String, Unit> {
    /**
     * Each invocation forwards its single argument unchanged to the receiver's openDetails.
     */
    override operator fun invoke(p0: String) {
        receiver.openDetails(p0)
    }
}
