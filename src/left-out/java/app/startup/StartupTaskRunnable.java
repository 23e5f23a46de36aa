/*
 * Runs one startup step chosen by taskId. Id 0 calls StartupInitializer.initialize, id 1 reloads a
 * string list from DataStore into StoreConfig, and id 2 calls a7_2.c.
 */
package app.startup;

import app.bridge.AppContext;
import app.store.DataStore;
import app.store.StoreConfig;

import android.content.Context;

import com.applovin.impl.a7_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import java.util.ArrayList;

public final class StartupTaskRunnable implements Runnable {

    public final int taskId;

    public StartupTaskRunnable(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        int taskId = this.taskId;
        switch (taskId) {
            case 0:
                StartupInitializer.initialize();
                return;
            case 1:
                Context context = AppContext.getContext();
                DataStore dataStore = DataStore.instance;

                // The list stored under StoreConfig's key is loaded first. If it is empty, the
                // fallback loader is tried with the same key. Whichever list remains, even an
                // empty one, is saved.
                ArrayList<String> strings = DataStore.loadStrings(context, StoreConfig.getKey());

                if (strings.isEmpty()) {
                    strings = DataStore.loadFallbackStrings(context, StoreConfig.getKey());
                }
                StoreConfig.saveStrings(StoreConfig.instance, context, strings, false);
                return;
            case 2:
                a7_2.c();
                return;
            default:
                int i = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
        }
    }
}
