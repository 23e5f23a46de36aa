/*
 * Lifecycle observer that stores four values at construction and, on every lifecycle event, passes
 * them together with the owner and the event to the static e_2.a.
 */
package f;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class d_2 implements LifecycleEventObserver {

    public final e_2 b;

    public final String c;

    public final b_2 d;

    public final g.a_2 e;

    public d_2(
            e_2 b, String c, b_2 d, g.a_2 e) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        e_2.a(this.b, this.c, this.d, this.e, owner, event);
    }
}
