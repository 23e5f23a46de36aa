/*
 * Lazy lookup whose invoke result depends on kind. Kind 0 finds a TextView in a SupportFragment
 * and kind 1 finds the MaterialToolbar in ContactSupportActivity. Any other kind returns the
 * result of WindBottomFragment.seekToToday, so that branch acts rather than looks up.
 */
package app.ui.handlers;

import android.widget.TextView;

import app.jalvirex.WindBottomFragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.telriro.premiumhelper.support.ContactSupportActivity;

import functions.Provider0;

public final class ToolbarLookup implements Provider0 {
    // Selects which target type the lookup runs against.
    public final int kind;
    public final Object target;

    public ToolbarLookup(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return (TextView) ((SupportFragment) this.target).findViewById(2131363247);
            case 1:
                ContactSupportActivity.a_2 companion = ContactSupportActivity.f;
                return (MaterialToolbar) ((ContactSupportActivity) this.target).findViewById(2131363215);
            default:
                // The seek runs again on every invoke; its result is not cached.
                return WindBottomFragment.seekToToday((WindBottomFragment) this.target);
        }
    }
}
