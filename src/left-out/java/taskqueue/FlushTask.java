/*
 * Clears the session's saved state on the queue's worker thread by saving null; the host must be a
 * Session, and the null result still lets the queue advance.
 */
package taskqueue;

import session.Session;

public final class FlushTask extends QueueTask {

    public FlushTask(Host host) {
        super(host);
    }

    @Override protected final Object doInBackground(final Object[] params) {
        ((Session) host).saveState(null);
        return null;
    }
}
