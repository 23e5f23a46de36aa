/*
 * Forwards every lifecycle event, with its source, to one of two static handlers, passing the
 * stored target cast to the type that handler takes.
 */
package app.observers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.hosts.LifecycleBoundHost;

public final class DelegatingLifecycleObserver implements LifecycleEventObserver {
  public final int kind;
  public final Object target;

    public DelegatingLifecycleObserver(Object target, int kind) {
    this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    // kind selects which type of target handles the event
    switch (kind) {
      case 0:
            androidx.navigation.fragment.b_2.m((androidx.navigation.fragment.b_2) target, source, event);
        break;
      // Any kind other than 0 lands here, so its target must be a LifecycleBoundHost or the cast
      // throws ClassCastException.
      default:
            LifecycleBoundHost.onLifecycleEvent((LifecycleBoundHost) target, source, event);
    }
    }
}
