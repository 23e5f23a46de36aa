/*
 * Base class for queued tasks that carry a JSON payload, a timestamp and a set of allowed tracker
 * keys.
 */
package taskqueue;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class PayloadTask extends QueueTask {

    protected final HashSet<String> allowedKeys;

    protected final JSONObject payload;

    protected final long timestamp;

    public PayloadTask(Host host,
                       HashSet<String> allowedKeys,
                       JSONObject payload,
                       long timestamp) {
        super(host);
        // The allowed keys are copied into a new set, so later changes to the caller's set do not
        // reach the task; the payload object itself is kept as given.
        this.allowedKeys = new HashSet<>(allowedKeys);
        this.payload = payload;
        this.timestamp = timestamp;
    }
}
