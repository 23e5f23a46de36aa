/*
 * Route destination listener bound to one MainActivity. On each change it passes the controller
 * and the new destination to MainActivity.onDestinationChanged. The arguments Bundle is not passed
 * on, so that method never sees destination arguments.
 */
package app.ui.main;

import routing.RouteController;
import routing.RouteDestination;

import android.os.Bundle;

import com.quavivik.solromex.main.MainActivity;

// Lambda/Callback Bridge class
// Forwards destination changes to MainActivity.
public final class NavDestinationListener implements RouteController.DestinationListener {

    public final MainActivity activity;

    public NavDestinationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(RouteController controller, RouteDestination destination, Bundle args) {
        MainActivity.onDestinationChanged(activity, controller, destination);
    }
}
