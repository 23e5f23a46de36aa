/*
 * Supplies an InitializationStatus whose adapter map is a new, empty map on every call.
 */
package app.ads2

import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus

internal object EmptyInitializationStatus : InitializationStatus {
    override fun getAdapterStatusMap(): Map<String, AdapterStatus> = linkedMapOf()
}
