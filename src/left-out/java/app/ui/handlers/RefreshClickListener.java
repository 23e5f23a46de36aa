/*
 * Forwards every click, whichever view it came from, to the fragment presenter's onRefreshClick.
 */
package app.ui.handlers;

import android.view.View;

public final class RefreshClickListener implements View.OnClickListener {
    public final SupportFragment fragment;

    public RefreshClickListener(SupportFragment supportFragment) {
        this.fragment = supportFragment;
    }

    @Override
    public final void onClick(View it) {
        this.fragment.getPresenter().onRefreshClick();
    }
}
