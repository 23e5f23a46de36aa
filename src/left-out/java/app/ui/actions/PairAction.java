/*
 * Two-argument callback whose kind picks where the pair goes. Kind 0 treats the arguments as an
 * Activity and its lifecycle callbacks for an ActivityTracker. Every other kind treats them as a
 * View and a DownloadState for a HomePageFragment.
 */
package app.ui.actions;

import app.download.DownloadState;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.quavivik.solromex.features.home.homePage.HomePageFragment;

public final class PairAction implements functions.DefinitionFunction {

    public final int kind;
    public final Object target;

    public PairAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object left, Object right) {
        switch (kind) {
            case 0: {
                Activity currentActivity = (Activity) left;
                Application.ActivityLifecycleCallbacks saveLifecycleCallbacks = (Application.ActivityLifecycleCallbacks) right;
                return ActivityTracker.handleActivityCallbacks((ActivityTracker) target, currentActivity, saveLifecycleCallbacks);
            }
            // Any kind other than 0 lands here, so target must be a HomePageFragment and the
            // arguments must be a View and a DownloadState, or the casts throw ClassCastException.
            default: {
                View root = (View) left;
                DownloadState downloadState = (DownloadState) right;
                return HomePageFragment.onBuoyStateChanged((HomePageFragment) target, root, downloadState);
            }
        }
    }
}
