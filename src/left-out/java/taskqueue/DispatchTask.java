/*
 * Runs as a queued task whose background step turns the payload into its JSON text. In the
 * post-execute step, that text goes to the publisher of every registered tracker whose key is
 * among the allowed keys, together with the task's timestamp. Only after that is the queue told to
 * move on.
 */
package taskqueue;

import registry.Registry;
import tracking.Tracker;

import java.util.HashSet;

import org.json.JSONObject;

public final class DispatchTask extends PayloadTask {

    public DispatchTask(final Host host,
                        final HashSet<String> allowedKeys,
                        final JSONObject payload,
                        final long timestamp) {
        super(host, allowedKeys, payload, timestamp);
    }

    @Override protected final void finish(final String result) {
        final Registry registry = Registry.getInstance();
        // With no Registry instance nothing is sent, but the queue still advances through
        // super.finish.
        if (registry != null){
            for (Tracker tracker : registry.getTrackers()) {
                if (allowedKeys.contains(tracker.getKey())) {
                    tracker.getPublisher().sendPayload(result, timestamp);
                }
            }
        }
        super.finish(result);
    }

    @Override protected final Object doInBackground(final Object[] params) {
        return payload.toString();
    }

    @Override protected final void onPostExecute(final Object obj) {
        finish((String) obj);
    }
}
