/*
 * Groups listeners by integer id, keeping each behind a WeakReference so the registry alone does
 * not keep it reachable.
 */
package app.styles;

import android.util.SparseIntArray;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

public final class WeakListenerRegistry {

    public WeakListenerRegistry () {
        SparseIntArray sparseIntArray = new SparseIntArray();
        this.listeners = new HashMap<>();
    }

    public interface Listener {

    }

    private HashMap<Integer, HashSet<WeakReference<Listener>>> listeners;

    public final void addListener(int id, Listener listener) {
        var listenersMap = this.listeners;
        var listenersSet = listenersMap.get(id);

        if (listenersSet == null) {
            listenersSet = new HashSet<>();
            listenersMap.put(id, listenersSet);
        }

        // WeakReference does not override equals, so adding the same listener twice stores two
        // separate entries.
        listenersSet.add(new WeakReference<>(listener));
    }
}
