/*
 * Click listener routed by kind: 0 passes the settings fragment and clicked view to
 * broadcastMapStyle, 1 calls a static on the rate dialog, and any other value passes owner and
 * view to a static on K_2. Owner is cast to the type its kind expects, so a mismatched pair throws
 * ClassCastException at click time.
 */
package app.ui.handlers2;

import android.view.View;

import com.quavivik.solromex.features.home.settings.SettingsContentFragment;
import com.vungle.ads.K_2;
import com.telriro.premiumhelper.ui.rate.RateBarDialog;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public DispatchClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SettingsContentFragment.broadcastMapStyle((SettingsContentFragment) this.owner, view);
                return;
            case 1:
                RateBarDialog.g((RateBarDialog) this.owner);
                return;
            default:
                K_2.e((K_2) this.owner, view);
                return;
        }
    }
}
