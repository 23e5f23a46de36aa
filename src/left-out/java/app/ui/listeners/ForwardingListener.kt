/*
 * Adapts one wrapped object to another set of callbacks: each override casts `target` and
 * delegates. The secondary constructor wraps a function. `dispose` then casts the target back to
 * that function type to unregister it. Which callbacks are usable depends on what was wrapped; a
 * mismatched cast throws.
 */
package app.ui.listeners

import Q.e_2
import Q.n_2
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.CancellationSignal
import androidx.fragment.app.b0_2
import app.map3.MapBaseFragment
import com.applovin.impl.v4_2
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.quavivik.solromex.features.home.profile.editProfile.EditProfileFragment
import filelist.FileListing
import filescan.FileScanner
import o.a_2
import java.io.File

/** Forwards each callback to the wrapped target. */
class ForwardingListener(val target: Any) : ActivityResultCallback<ActivityResult>, FileScanner.FileCallback, e_2,
    CancellationSignal.OnCancelListener, a_2, GoogleMap.OnMapClickListener {

    /**
     * Lets a function be passed directly. `dispose` relies on `target` being this exact instance,
     * because removal compares by equality.
     */
    constructor(observer: (Any) -> Unit) : this(observer as Any)

    override fun onMapClick(lng: LatLng) = MapBaseFragment.onMapClick(target as MapBaseFragment, lng)

    override fun apply(input: Any?): Any? =
        com.applovin.impl.sdk.ad.b_2.F(target as com.applovin.impl.sdk.ad.b_2, input as v4_2)

    // Removes the wrapped observer from the registered write observers.
    @Suppress("UNCHECKED_CAST")
    override fun dispose() {
        val observer = target as (Any) -> Unit
        // The read of `g()` and the write through `r()` share one lock. Writers holding the same
        // lock cannot interleave and lose an update. The minus builds a new collection without the
        // observer.
        synchronized(n_2.F()) {
            n_2.r(n_2.g() - observer)
        }
        n_2.b()
    }

    override fun onCancel() = (target as b0_2.c_2).b()

    /**
     * The activity result is handed to the fragment as is.
     */
    override fun onActivityResult(result: ActivityResult) =
        EditProfileFragment.retryImagePick(target as EditProfileFragment, result)

    /**
     * Each file the scanner reports is appended to the wrapped list, so `target` must be an
     * `ArrayList`.
     */
    override fun appendFile(fileName: File) = FileListing.Walker.Accumulator.add(target as ArrayList<*>, fileName)

}
