/*
 * Adapts one stored target to seven callback interfaces, and each method casts target to its own
 * expected type. An instance built for one interface must therefore be used only through that
 * interface. getItems hands back target as the item list, and transform inverts a parametric
 * curve. onFailure and onSuccess forward task outcomes, while the short-named methods forward to
 * the matching ad or settings helpers.
 */
package app.ui.main;

import app.common.LocationHelper;

import colorspace.DoubleTransform;
import colorspace.TransferCurve;

import androidx.preference.Preference;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.quavivik.solromex.main.MainActivity;
import com.yandex.mobile.ads.impl.j21;
import com.yandex.mobile.ads.impl.rq1;
import com.yandex.mobile.ads.impl.vg2;
import com.yandex.mobile.ads.impl.wg2;
import com.yandex.mobile.ads.impl.yw;

import java.util.ArrayList;
import java.util.List;

// Lambda / Callback Bridge class
public final class ListenerAdapter implements OnSuccessListener,
        Preference.c_2, OnFailureListener,
        DoubleTransform, rq1.b_2, wg2, picker.Picker.ItemsProvider {

    /**
     * kind is read only by onSuccess; every other method ignores it.
     */
    public final int kind;
    public final Object target;

    public ListenerAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public vg2 a() {
        return yw.E((yw) target);
    }

    @Override
    public List getItems() {
        // The same list object is returned, so target must be an ArrayList, and changes made
        // through the result change target.
        return (ArrayList) target;
    }

    @Override
    public boolean c(Preference preference) {
        com.telriro.premiumhelper.ui.settings.a_2.i(
                (com.telriro.premiumhelper.ui.settings.a_2) target,
                preference
        );
        return true;
    }

    // Inverse of the parametric transfer curve
    @Override
    public double transform(double value) {
        TransferCurve params = (TransferCurve) target;

        double a = params.a();
        double b = params.b();
        double c = params.c();
        double d = params.d();
        double gamma = params.g();
        // The threshold d*c splits the linear segment from the power segment; a value equal to it
        // takes the power branch. Example with a=1, b=0, c=0.5, d=0.1, g=2: the threshold is 0.05,
        // so 0.04 gives 0.04/0.5 = 0.08, and 0.25 gives (sqrt(0.25) − 0)/1 = 0.5.
        return value >= d * c
                ? ((Math.pow(value, 1.0d / gamma) - b) / a)
                : (value / c);
    }

    @Override
    public void onFailure(Exception e) {
        // target must be a LocationHelper, which receives the failure's exception.
        LocationHelper.onLocationError((LocationHelper) target, e);
    }

    @Override
    public void onSuccess(Object value) {
        Object target = this.target;
        switch (kind) {
            // In both branches the task's result goes to CallbackAdapter.invoke, so target must be
            // a CallbackAdapter whose kind decides how the result is handled.
            case 0:
                int initialValue = MainActivity.INITIAL_VALUE;
                ((CallbackAdapter) target).invoke(value);
                return;
            default:
                ((CallbackAdapter) target).invoke(value);
        }
    }

    @Override
    public void a(Object value) {
        // The value must be a String, or the cast throws before j21.c runs.
        j21.c(((j21.a_2) target), (String) value);
    }
}
