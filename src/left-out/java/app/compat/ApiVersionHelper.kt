/*
 * Returns the default window inset from ApiVersion30 on API level 30 and above, and zero on older
 * devices.
 */
package app.compat

object ApiVersionHelper
{
    private object ApiVersionHolder
    {
        fun inset(): Int = ApiVersion30.getDefaultWindowInset()
    }

    val defaultWindowInset: Int
        get() {
            return when (android.os.Build.VERSION.SDK_INT >= 30) {
                true -> ApiVersionHolder.inset()
                else -> 0
            }
        }
}
