/*
 * Deferred call that runs one of two handlers with its two stored objects. Kind 0 passes them to
 * ActivityTracker.handleFragmentActivity. Any other kind shows a reward ad on a
 * TideBottomFragment, with the second object cast to a String.
 */
package app.ui.actions;

import androidx.fragment.app.t_2;

import app.ads.TideBottomFragment;

public final class ThunkAction implements functions.Provider0 {

    public final int kind;
    public final Object first;
    public final Object second;

    public ThunkAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ActivityTracker.handleFragmentActivity((ActivityTracker) first, (t_2) second);
            default:
                return TideBottomFragment.showRewardAd((TideBottomFragment) first, (String) second);
        }
    }
}
