package com.quavivik.solromex.features.home.homePage

/**
 * Function reference for HomePageFragment — routes `(String, Boolean) -> Unit`
 * invocations to HomePageFragment.onFavoriteToggled(String, Boolean).
 */
internal class StringBooleanFunctionReference(private val receiver: HomePageFragment) : Function2<String, Boolean, Unit> {
    /**
     * Each invocation forwards both arguments, in order and unchanged, to the receiver.
     */
    override operator fun invoke(p0: String, p1: Boolean) {
        receiver.onFavoriteToggled(p0, p1)
    }
}
