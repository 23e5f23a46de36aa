/*
 * Makes one call on a target with one argument, chosen by taskId, so a single Runnable class can
 * carry many different deferred calls. The constructor stores the id, target and argument. run
 * casts the target and argument to the types the chosen case expects, so a caller must pair each
 * id with objects of those types or the cast throws ClassCastException. Cases 0 to 10 each make
 * one static call. Any other id finishes a JobInfoSchedulerService job using the given
 * JobParameters.
 */
package app.startup;

import android.app.job.JobParameters;
import android.view.View;

import androidx.work.impl.t_2;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.k_2;
import com.applovin.impl.t2_2;
import com.applovin.impl.t5_2;
import com.applovin.impl.y7_2;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.yandex.mobile.ads.impl.f4_2;
import com.yandex.mobile.ads.impl.gn;
import com.yandex.mobile.ads.impl.h7_2;
import com.yandex.mobile.ads.impl.nm1;
import com.yandex.mobile.ads.impl.tn0;
import com.yandex.mobile.ads.impl.xl0;

import io.appmetrica.analytics.impl.Dg;
import io.appmetrica.analytics.impl.tg;

import java.util.HashSet;

import workdb.StoredWork;

public final class DispatchRunnable implements Runnable {

    /**
     * Values 0 through 10 each have their own case in run, and every other value falls to the
     * default.
     */
    public final int taskId;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int taskId, Object target, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        Object argument = this.argument;
        Object target = this.target;
        switch (this.taskId) {
            case 0:
                // For id 0 the target must be a View and the argument an AuthViewModel.
                AuthViewModel.bindView((View) target, (AuthViewModel) argument);
                return;
            case 1:
                // The argument must be a StoredWork.
                StoredWork storedWork = (StoredWork) argument;
                t_2.b((t_2) target, storedWork);
                return;
            case 2:
                com.applovin.impl.mediation.b_2.a((com.applovin.impl.mediation.b_2) target, (t2_2) argument);
                return;
            case 3:
                AppLovinAdServiceImpl.e((AppLovinAdLoadListener) target, (com.applovin.impl.sdk.ad.b_2) argument);
                return;
            case 4:
                k_2.m((k_2) target, (AppLovinSdk.SdkInitializationListener) argument);
                return;
            case 5:
                MaxErrorImpl error = (MaxErrorImpl) argument;
                t5_2.i((t5_2) target, error);
                return;
            case 6:
                y7_2.e((y7_2) target, (String) argument);
                return;
            case 7:
                gn.e((gn) target, (h7_2) argument);
                return;
            case 8:
                nm1.e((nm1) target, (f4_2) argument);
                return;
            case 9:
                // For id 9 the target is a HashSet, not an instance of the class being called.
                xl0.d((HashSet) target, (tn0) argument);
                return;
            case 10:
                // For id 10 the argument is a Throwable and the target a Dg.
                tg.b((Dg) target, (Throwable) argument);
                return;
            default:
                int i = JobInfoSchedulerService.b;
                ((JobInfoSchedulerService) target).jobFinished((JobParameters) argument, false);
                return;
        }
    }
}
