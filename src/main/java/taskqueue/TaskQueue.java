package taskqueue;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Serializes the execution of {@link QueueTask}s. Only one is guaranteed to execute at any given time.
 */
public final class TaskQueue {
    /** Executor that runs the tasks. */
    private final ThreadPoolExecutor executor;

    /**
     * QueueTasks to be processed by this TaskQueue.
     */
    private final ArrayDeque<QueueTask> pending = new ArrayDeque<>();

    /**
     * The QueueTask currently being process by this TaskQueue or null if
     * no QueueTask is being processed.
     */
    private QueueTask current = null;

    /**
     * Initializes a new {@link TaskQueue} to process enqueued tasks.
     */
    public TaskQueue() {
        // A single worker thread runs the tasks one after another.
        final LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
        // One thread runs tasks one at a time. The next task is submitted only when finishCurrent
        // is called, not when the thread is free.
        final int maxThreads = 1;
        // Core threads do not time out by default, so the keep-alive does not end the single
        // thread.
        executor = new ThreadPoolExecutor(maxThreads, maxThreads,
                1L, TimeUnit.SECONDS, workQueue);
    }

    /**
     * Executes the {@link QueueTask} at the top of the {@link #pending} queue on
     * the {@link #executor} thread.
     */
    private void runNext() {
        // Get the next pending QueueTask if there are any.
        current = pending.poll();

        // If the next QueueTask exists, run it in the executor.
        if (current != null) {
            // pending and current have no lock, so enqueue and finishCurrent must be called from
            // one thread.
            current.executeOnExecutor(executor);
        }
    }

    /**
     * Signals that the current {@link QueueTask} is done, and the next one should be run.
     */
    public final void finishCurrent() {
        // Mark current task as finished, and start the next one
        current = null;
        // With nothing pending, current stays null and the next enqueue runs at once.
        runNext();
    }

    /**
     * Enqueues a {@link QueueTask}, running it immediately if there are no currently
     * enqueued tasks, otherwise adds this task to the ordered queue of pending tasks.
     */
    public final void enqueue(final QueueTask task) {
        // Set before the task can run, so its finish reaches this queue.
        task.setQueue(this);

        // Add to pending tasks.
        pending.add(task);

        // If no other QueueTask exists, run this QueueTask immediately.
        if (current == null) {
            // While a task runs, the new one waits. A task whose finish never calls the base
            // method stalls every task behind it.
            runNext();
        }
    }
}
