package taskqueue;

import android.os.AsyncTask;

public abstract class QueueTask extends AsyncTask {

    public interface Host {}

    protected final Host host;

    private TaskQueue queue;

    public QueueTask(Host host) {
        this.host = host;
    }

    public final void setQueue(final TaskQueue queue) {
        this.queue = queue;
    }

    @Override protected void onPostExecute(final Object obj) {
        // doInBackground must return a String or null, or this cast throws.
        finish((String) obj);
    }

    /**
     * Tells the queue that this task is done. Subclasses handle the result
     * before calling this method.
     */
    protected void finish(final String result) {
        // With no queue set, finishing does nothing more.
        if (queue != null) {
            queue.finishCurrent();
        }
    }
}
