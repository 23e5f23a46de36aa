/*
 * Lets one stored object serve as any of five callback types. Each method casts target to the type
 * it needs, so an instance works only through the interface whose cast matches the object it was
 * built with. The Task continuation copies a finished Task's outcome into a TaskCompletionSource.
 * The success continuation ignores its input and returns an already completed Task that holds
 * target.
 */
package app.firebase.config;

import com.applovin.impl.sdk.ad.b_2;
import com.applovin.impl.v4_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.CancellationException;

import mapping.ResultMapper;
import scroll.ScrollListener;
import scroll.ScrollSource;

// Lambda / Callback Bridge class
// Forwards each implemented callback to the wrapped target object.
public final class TaskBridge implements ScrollListener, ResultMapper, com.applovin.impl.sdk.c_2.b_2, Continuation, SuccessContinuation {

    /**
     * A target of the wrong type is only caught when a method runs, as a ClassCastException.
     */
    public final Object target;

    public TaskBridge(Object target) {
        this.target = target;
    }

    @Override
    public void a(com.applovin.impl.sdk.c_2.a_2 param) {
        com.applovin.impl.sdk.d_2.b((com.applovin.impl.sdk.d_2) this.target, param);
    }

    @Override
    public Object apply(Object param) {
        return b_2.A((b_2) this.target, (v4_2) param);
    }

    @Override
    public Object then(Task task) {
        TaskCompletionSource source = (TaskCompletionSource) target;

        // A failed task with no exception, such as a cancelled one, fails source with a CancellationException.
        if (task.isSuccessful()) {
            // getResult is read only on success, since on a failed Task it would throw instead of
            // returning a value.
            source.setResult(task.getResult());
        } else if (task.getException() != null) {
            source.setException(task.getException());
        } else {
            source.setException(new CancellationException());
        }

        // Returning null completes this continuation's own Task with null; the real outcome is
        // carried by source.
        return null;
    }

    @Override
    public void onScroll(ScrollSource source, int first, int second) {
        ChartView.dispatchScrollIdle((ChartView) target, first, second);
    }

    @Override
    public Task then(Object result) {
        // The incoming result is discarded, so the chained Task always yields target, even when
        // target is null.
        return Tasks.forResult(target);
    }
}
