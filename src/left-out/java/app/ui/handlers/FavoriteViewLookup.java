/*
 * Lazy lookup whose invoke result depends on kind. Kind 0 finds a TextView by id in a
 * SupportFragment, kind 1 delegates to FragmentViewFinder for a FavoriteFragment, and kind 2 finds
 * an EditText in ContactSupportActivity. Any other kind clicks a DownloadButtonView instead of
 * finding anything.
 */
package app.ui.handlers;

import app.common.FragmentViewFinder;

import android.widget.EditText;
import android.widget.TextView;

import com.quavivik.solromex.features.home.profile.favorites.FavoriteFragment;
import com.quavivik.solromex.features.view.download.DownloadButtonView;
import com.telriro.premiumhelper.support.ContactSupportActivity;

import runtime.Unit;
import functions.Provider0;

public final class FavoriteViewLookup implements Provider0 {
    // Selects which target type the lookup runs against.
    public final int kind;
    public final Object target;

    public FavoriteViewLookup(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The explicit cast means a view of another type at this id throws
                // ClassCastException.
                return (TextView) ((SupportFragment) this.target).findViewById(2131363251);
            case 1:
                return FragmentViewFinder.find((FavoriteFragment) this.target, 2131559890);
            case 2:
                ContactSupportActivity.a_2 companion = ContactSupportActivity.f;
                return (EditText) ((ContactSupportActivity) this.target).findViewById(2131362338);
            default:
                ((DownloadButtonView) this.target).callOnClick();
                return Unit.INSTANCE;
        }
    }
}
