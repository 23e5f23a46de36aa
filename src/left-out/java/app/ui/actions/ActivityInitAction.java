/*
 * Zero-argument callback that passes its stored owner and activity to
 * ActivityTracker.handleActivity and returns Unit, so it fits a value-returning function type.
 */
package app.ui.actions;

import androidx.appcompat.app.AppCompatActivity;

import common.Unit;

public final class ActivityInitAction implements functions.Provider0 {

    public final ActivityTracker owner;
    public final AppCompatActivity activity;

    public ActivityInitAction(ActivityTracker owner, AppCompatActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ActivityTracker.handleActivity(owner, activity);
        return Unit.INSTANCE;
    }
}
