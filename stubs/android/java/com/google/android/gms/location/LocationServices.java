/*
 * Stand-in for Google Play services' LocationServices (play-services-location), compiled over the
 * library's class of the same name: there is no Play services here, so the fused location provider
 * answers from Android's own LocationManager (its last known fix and its updates), which the
 * device, or Robolectric's location shadow, feeds. Only the members the app calls are here.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LocationServices {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager manager = context.getSystemService(LocationManager.class);
        Map<LocationCallback, LocationListener> listeners = new HashMap<>();
        return (FusedLocationProviderClient) Proxy.newProxyInstance(
                FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getLastLocation":
                            return Tasks.forResult(lastKnown(manager));
                        case "requestLocationUpdates": {
                            // The LocationRequest in args[0] is ignored: its interval and priority
                            // give way to updates from both providers at every change (0 ms, 0 m),
                            // unlike Play services, which follows the request.
                            LocationCallback callback = (LocationCallback) args[1];
                            Looper looper = args.length > 2 && args[2] instanceof Looper ? (Looper) args[2] : Looper.getMainLooper();
                            Handler handler = new Handler(looper);
                            LocationListener listener = location -> handler.post(() ->
                                    callback.onLocationResult(LocationResult.create(Collections.singletonList(location))));
                            listeners.put(callback, listener);
                            for (String provider : PROVIDERS) {
                                if (manager.getAllProviders().contains(provider)) {
                                    manager.requestLocationUpdates(provider, 0L, 0f, listener, looper);
                                }
                            }
                            return Tasks.forResult(null);
                        }
                        case "removeLocationUpdates": {
                            LocationListener listener = listeners.remove(args[0]);
                            if (listener != null) manager.removeUpdates(listener);
                            return Tasks.forResult(null);
                        }
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        case "toString":
                            return "FusedLocationProviderClient(LocationManager)";
                        // Any other client method throws here, where Play services would serve it.
                        default:
                            throw new UnsupportedOperationException(method.getName() + " is not in the stand-in");
                    }
                });
    }

    /** The newest last known fix of the GPS and network providers, or null. */
    private static Location lastKnown(LocationManager manager) {
        Location best = null;
        for (String provider : PROVIDERS) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
        }
        return best;
    }
}
