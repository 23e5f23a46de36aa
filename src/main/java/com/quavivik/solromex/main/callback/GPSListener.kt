/*
 * Suspending callback that receives a GPS on or off status.
 */
package com.quavivik.solromex.main.callback

interface GPSListener {
    suspend fun turnOnOff(status: Boolean)
}
