/*
 * Static helpers that read the JobHandle stored in a TaskContext under JobHandle.Key.INSTANCE and
 * act on it. A context with no job is handled differently by each method: cancelling does nothing,
 * ensureActive passes, isJobActive reports true and requireJob throws IllegalStateException.
 */
package app.coroutines;

import app.context.TaskContext;

import java.util.concurrent.CancellationException;

public final class JobContextKt {

    public static final void cancelJob(TaskContext context, CancellationException cancellationException) {
        JobHandle job = context.get(JobHandle.Key.INSTANCE);
        if (job != null) {
            job.cancel(cancellationException);
        }
    }

    public static void cancelChildren(TaskContext context) {
        JobHandle job = context.get(JobHandle.Key.INSTANCE);
        if (job != null) {
            for (JobHandle child : job.getChildren()) {
                // Each child is cancelled with a null cause, while the parent job itself stays
                // untouched.
                child.cancel(null);
            }
        }
    }

    public static final void ensureActive(TaskContext context) {
        JobHandle job = context.get(JobHandle.Key.INSTANCE);
        if (job != null && !job.isActive()) {
            // An inactive job raises its own cancellation exception, so the caller unwinds with
            // the job's cause.
            throw job.getCancellationException();
        }
    }

    public static final JobHandle requireJob(TaskContext context) {
        JobHandle job = context.get(JobHandle.Key.INSTANCE);
        if (job != null) {
            return job;
        }
        throw new IllegalStateException(("Current context doesn't contain Job in it: " + context).toString());
    }

    public static CompletableJobHandle createJob() {
        return new CompletableJobHandle(null);
    }

    /**
     * Bit 1 of mask resets cancelling to false, and bit 2 sets immediate. For example, mask 3
     * gives cancelling false and immediate true, and mask 0 keeps the caller's value with
     * immediate false.
     */
    public static CompletionRegistration invokeOnCompletion(JobHandle job, boolean cancelling, CompletionCallback handler, int mask) {
        if ((mask & 1) != 0) {
            cancelling = false;
        }
        boolean immediate = (mask & 2) != 0;
        if (job instanceof BaseJobHandle) {
            return ((BaseJobHandle) job).invokeOnCompletionInternal(cancelling, immediate, handler);
        }
        // Jobs other than BaseJobHandle get the handler wrapped in a CallbackAdapter instead of
        // taking it directly.
        return job.invokeOnCompletion(cancelling, immediate, new CallbackAdapter(1, handler, CompletionHandlerBase.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0));
    }

    public static final boolean isJobActive(TaskContext context) {
        JobHandle job = context.get(JobHandle.Key.INSTANCE);
        if (job != null) {
            return job.isActive();
        }
        return true;
    }
}
