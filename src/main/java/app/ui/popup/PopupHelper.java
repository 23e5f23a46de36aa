/*
 * Shows a PopupMenu at a given view with the stored gravity, letting an optional listener
 * configure the menu first. The listener must be set through setListener before showPopup runs.
 * Without one, the menu is shown with nothing added.
 */
package app.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;

public final class PopupHelper {
    private PopupListener listener;
    private final View anchor;
    private final ViewGroup parent;
    private int gravity;

    public PopupHelper(Context context, View anchor, ViewGroup parent) {
        // Supplies two fixed icon resource ids to the full constructor.
        this(context, anchor, parent, 2131166990, 2131166991);
    }

    public PopupHelper(Context context, View anchor, ViewGroup parent, int defaultIcon, int activeIcon) {
        this.gravity = Gravity.BOTTOM | Gravity.LEFT; // Default gravity
        this.anchor = anchor;
        this.parent = parent;
    }

    public final void setListener(PopupListener listener) {
        this.listener = listener;
    }

    /**
     * Static, taking the helper as an argument; the menu is anchored to the parent view passed
     * here, not to the anchor field, and takes its context from that view.
     */
    public static void showPopup(PopupHelper helper, View parent) {
        PopupMenu popup = new PopupMenu(parent.getContext(), parent, helper.gravity);
        // Runs the listener before show so any change it makes is already in place when the menu
        // appears.
        if (helper.listener != null) {
            helper.listener.onPopupPrepared(popup);

        }
        popup.show();
    }

    public interface PopupListener {
        void onPopupPrepared(PopupMenu popup);

        /**
         * Listener that does nothing, for callers that need a non-null PopupListener.
         */
        class NoOpPopupListener implements PopupListener {
            @Override
            public void onPopupPrepared(PopupMenu popup) {
            }
        }
    }
}
