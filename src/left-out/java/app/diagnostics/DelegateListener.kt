/*
 * One class implements several unrelated callback interfaces over a single stored target. Each
 * override casts target to the type that call needs and delegates to it. An instance only works
 * through the interface that matches its target; any other call throws ClassCastException.
 */
package app.diagnostics

import com.applovin.impl.v4_2
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import events.Event
import events.EventSource
import functions.Transformer
import graphics.DoubleTransform
import kotlin.jvm.internal.o_2
import maps.InfoWindowHost
import snapshot.DisposableHandle
import snapshot.SnapshotRegistry

class DelegateListener(
    @JvmField val target: Any
) : EventSource.Listener,
    DisposableHandle,
    DoubleTransform,
    Transformer,
    SuccessContinuation<Any?, Any?>,
    GoogleMap.OnInfoWindowLongClickListener {

    /**
     * The function-typed observer must also be an o_2, or construction throws.
     */
    constructor(observer: (Any?, Any?) -> Any?) : this(observer as o_2)

    override fun apply(p0: Any?): Any? =
        com.applovin.impl.sdk.ad.b_2.g(
            target as com.applovin.impl.sdk.ad.b_2,
            p0 as v4_2
        )

    override fun onEventReceived(p0: Event) {
        EventRelay.deliver(
            target as EventRelay,
            p0
        )
    }

    /**
     * The target's result must be a Number, so returning the Int 3 yields 3.0.
     */
    override fun transform(p0: Double): Double =
        ((target as (Any?) -> Any?).invoke(p0) as Number).toDouble()

    override fun dispose() {
        val observer = target as o_2
        // Removes the observer from the registry while holding its lock
        synchronized(lock = SnapshotRegistry.getLock()) {
            // minus returns a new list without the first occurrence of the observer, and that list
            // replaces the registry's observers. If the observer is absent, the contents stay the
            // same.
            SnapshotRegistry.setObservers(
                (SnapshotRegistry.getObservers() as Iterable<Any?>).minus(observer)
            )
        }
    }

    override fun onInfoWindowLongClick(marker: Marker) {
        (target as InfoWindowHost).javaClass
    }

    override fun then(p0: Any?): Task<Any?> {
        p0 as Void?
        @Suppress("UNCHECKED_CAST")
        return com.google.firebase.remoteconfig.a_2.c(target as com.google.firebase.remoteconfig.a_2) as Task<Any?>
    }
}
