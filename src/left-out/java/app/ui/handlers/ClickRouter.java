/*
 * One click listener serving three screens: kind 0 forwards to a SupportFragment's presenter, kind
 * 1 to SignInFragment.onGoogleClick, and any other kind redeems a promo code on the invite
 * fragment.
 */
package app.ui.handlers;

import android.view.View;

import com.quavivik.solromex.features.auth.signIn.SignInFragment;
import com.quavivik.solromex.features.invite.InviteFriendsContentFragment;

public final class ClickRouter implements View.OnClickListener {
    // Selects which target type the click is routed to.
    public final int kind;
    /**
     * Cast on every click to the type that kind selects, so target and kind must be paired when
     * the listener is built.
     */
    public final Object target;

    public ClickRouter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0: {
                SupportFragment fragment = (SupportFragment) this.target;
                // The fragment itself is passed along to its own presenter.
                fragment.getPresenter().onActionClick(fragment);
                return;
            }
            case 1:
                SignInFragment.onGoogleClick((SignInFragment) this.target, it);
                return;
            default:
                InviteFriendsContentFragment.redeemPromoCode((InviteFriendsContentFragment) this.target);
                return;
        }
    }
}
