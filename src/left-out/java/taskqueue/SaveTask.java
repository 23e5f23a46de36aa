/*
 * Saves a JSON payload as the session's state only when it differs from what is already saved, and
 * then tells the trackers whose keys are allowed about the change. The background step compares
 * and stores, returning the payload text or null. The post-execute step sends that text with the
 * timestamp and always lets the queue advance.
 */
package taskqueue;

import json.JsonUtils;
import registry.Registry;
import session.Session;
import tracking.Tracker;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

public final class SaveTask extends PayloadTask {

    public SaveTask(final Host outerHost,
                    final HashSet<String> allowedKeys,
                    final JSONObject payload,
                    final long timestamp) {
        super(outerHost, allowedKeys, payload, timestamp);
    }


    @Override protected final void finish(final String results) {
        // TextUtils.isEmpty is true for both null and an empty string, so an unchanged payload
        // sends nothing to any tracker.
        if (!TextUtils.isEmpty(results)) {
            final Registry registry = Registry.getInstance();
            if (registry != null){
                for (Tracker tracker : registry.getTrackers()) {
                    if (allowedKeys.contains(tracker.getKey())) {
                        tracker.getPublisher().sendChangedPayload(results, timestamp);
                    }
                }
            }
        }
        super.finish(results);
    }

    @Override protected final Object doInBackground(final Object[] params) {
        // The host must be a Session, or this cast throws on the worker thread.
        final Session session = (Session) host;
        final JSONObject deviceInfo = session.getSavedState();
        final String result;
        // An unchanged payload gives no result.
        if (JsonUtils.isEqual(payload, deviceInfo)) {
            result = null;
        } else {
            session.saveState(payload);
            result = payload.toString();
        }

        return result;
    }

    @Override protected final void onPostExecute(final Object obj) {
        finish((String) obj);
    }
}
