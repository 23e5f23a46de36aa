/*
 * Lazy lookup whose invoke result depends on kind: kind 0 finds a TextView in a SupportFragment,
 * kind 1 returns an uncast View from ContactSupportActivity, and any other kind returns what
 * WindBottomFragment.showPremiumDialog returns.
 */
package app.ui.handlers;

import android.widget.TextView;

import app.jalvirex.WindBottomFragment;

import com.telriro.premiumhelper.support.ContactSupportActivity;

import functions.Provider0;

public final class ViewLookup implements Provider0 {
    // Selects which target type the lookup runs against.
    public final int kind;
    public final Object target;

    public ViewLookup(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return (TextView) ((SupportFragment) this.target).findViewById(2131362018);
            case 1:
                ContactSupportActivity.a_2 companion = ContactSupportActivity.f;
                // Without a cast, any view type at this id is returned as is, or null if no view
                // has that id.
                return ((ContactSupportActivity) this.target).findViewById(2131362026);
            default:
                return WindBottomFragment.showPremiumDialog((WindBottomFragment) this.target);
        }
    }
}
