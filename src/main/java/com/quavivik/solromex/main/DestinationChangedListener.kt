/*
 * Acts as a one-shot navigation listener on the activity's navController: once the add screen is
 * reached, it moves on to favorites and unregisters itself. Later visits to the add screen are
 * therefore not redirected.
 */
package com.quavivik.solromex.main

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.quavivik.solromex.R

class DestinationChangedListener(
    private val activity: MainActivity
): NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Once this destination is reached, continue to favorites and stop listening
        if (destination.id == R.id.addFragment) {
            activity.navController.navigate(R.id.favoritesFragment, null, null, null)
            activity.navController.removeOnDestinationChangedListener(this)
        }
    }
}
