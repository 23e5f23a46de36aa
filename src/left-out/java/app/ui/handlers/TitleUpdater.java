/*
 * Callback that writes a received String into the fragment's title view.
 */
package app.ui.handlers;

import android.widget.TextView;

import functions.Callback1;
import runtime.Unit;

public final class TitleUpdater implements Callback1 {
    public final SupportFragment fragment;

    public TitleUpdater(SupportFragment supportFragment) {
        this.fragment = supportFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-String argument throws ClassCastException; a null string or a missing title view
        // leaves the title unchanged, and Unit.INSTANCE is returned either way.
        String it = (String) obj;
        if (it != null) {
            TextView titleView = this.fragment.getTitleView();
            if (titleView != null) {
                titleView.setText(it);
            }
        }
        return Unit.INSTANCE;
    }
}
