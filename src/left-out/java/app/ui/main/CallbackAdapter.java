/*
 * One-argument callback whose kind selects among four handlers and the matching casts of target
 * and value. Kind 0 reads a "code" query parameter from a dynamic link and hands it to
 * MainActivity's user view model. Kind 1 passes a day index to a TideBottomFragment, and kind 2
 * passes a forecast result to a HomePageFragment. Any other kind shows an event's content as a
 * toast.
 */
package app.ui.main;

import functions.Callback1;

import android.net.Uri;

import androidx.fragment.app.o_2;

import app.ads.TideBottomFragment;
import com.quavivik.solromex.features.home.homePage.HomePageFragment;
import com.quavivik.solromex.main.MainActivity;

import common.Unit;

public final class CallbackAdapter implements Callback1 {

    public final int kind;
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                links.DynamicLinkData pendingDynamicLinkData = (links.DynamicLinkData) value;
                int initialValue = MainActivity.INITIAL_VALUE;
                String code = null;
                Uri link;
                // Null link data, a null link, or a link without a code parameter all leave code
                // null, so nothing is handled.
                if (pendingDynamicLinkData != null) {
                    link = pendingDynamicLinkData.getLink();
                } else {
                    link = null;
                }

                if (link != null) {
                    code = link.getQueryParameter("code");
                }

                if (code != null) {
                    ((MainActivity) target).getUserViewModel().handleCode(code);
                }

                return Unit.INSTANCE;
            }
            case 1: {
                // Unboxing makes a null value throw a NullPointerException here.
                int selectedDay = (Integer) value;
                return TideBottomFragment.setSelectedDay((TideBottomFragment) target, selectedDay);
            }
            case 2: {
                results.HandleErrorCoroutine pendingForecast = (results.HandleErrorCoroutine) value;
                return HomePageFragment.onUpdateResult((HomePageFragment) target, pendingForecast);
            }
            default: {
                messages.Event event = (messages.Event) value;
                Object content = event.getContent();
                // Events with null content produce no toast.
                if (content != null) {
                    o_2 fragment = (binding.BaseBindingFragment) target;
                    // A fragment with no context gets no toast, which keeps ToastHelper from being
                    // called while it is detached.
                    if (fragment.getContext() != null) {
                        // Content of any type is shown through its String.valueOf text.
                        messages.ToastHelper.show(0, fragment, String.valueOf(content));
                    }
                }

                return Unit.INSTANCE;
            }
        }
    }
}
