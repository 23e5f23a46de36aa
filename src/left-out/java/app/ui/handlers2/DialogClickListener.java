/*
 * One click listener class shared by four kinds of owner, where kind decides both the cast of
 * owner and the action taken. Kind 0 resets the settings fragment's tab selection, 1 dismisses the
 * invite dialog, 2 calls a static on the secret settings activity, and any other value hands owner
 * to ClickTarget.handleClick. Owner must have the type its kind expects, or onClick throws
 * ClassCastException.
 */
package app.ui.handlers2;

import android.view.View;

import com.quavivik.solromex.features.home.settings.SettingsContentFragment;
import com.quavivik.solromex.features.invite.InviteFriendsDialog;
import com.telriro.premiumhelper.ui.settings.secret.PhSecretSettingsActivity;

import handlers.ClickTarget;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public DialogClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SettingsContentFragment.resetTabSelection((SettingsContentFragment) this.owner);
                return;
            case 1:
                ((InviteFriendsDialog) this.owner).dismiss();
                return;
            case 2:
                PhSecretSettingsActivity.m((PhSecretSettingsActivity) this.owner);
                return;
            default:
                ClickTarget.handleClick((ClickTarget) this.owner);
                return;
        }
    }
}
