/*
 * Tracks whether the device can reach the internet and reports the result to registered listeners.
 * All listeners share one system network callback, which is registered when the first listener
 * arrives and unregistered when the last one leaves. Each check runs checkConnectionStatus in a
 * main-thread coroutine and stores the result in connected. Every check except the one launched at
 * construction then passes that result to all listeners. After a network is lost, a delayed
 * main-looper task re-checks only if no later availability event or onStop has cancelled the
 * pending retry.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

class ConnectionDetector(context: Context) : DefaultLifecycleObserver {
    /**
     * SupervisorJob keeps one failed check from cancelling the whole scope, and Dispatchers.Main
     * means listeners are always invoked on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private var connected = false

    private val callbacks = mutableListOf<(Boolean) -> Unit>()

    val isConnected get() = connected

    /**
     * Each call adds the listener and starts a fresh check whose result goes to every listener,
     * not only the new one. The request matches networks with any of the three transports.
     */
    fun startConnectionDetection(callback: (Boolean) -> Unit) {
        val isFirstListener = callbacks.isEmpty()
        callbacks.add(callback)
        if (isFirstListener) connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                .build(),
            networkCallback
        )
        scope.launch {
            setConnected(checkConnectionStatus())

            notifyCallbacks(connected)
        }
    }

    /**
     * Removal matches by equality, so the same lambda instance given to startConnectionDetection
     * must be passed here. Removing the last listener unregisters the shared system callback.
     */
    fun unregisterCallback(callback: (Boolean) -> Unit) {
        callbacks.remove(callback)
        if (callbacks.isEmpty()) {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        scope.coroutineContext.cancelChildren()
    }

    override fun onResume(owner: LifecycleOwner) {
        scope.launch {
            setConnected(checkConnectionStatus())
            notifyCallbacks(connected)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        isRetryPending = false

        handler.removeCallbacksAndMessages(null)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var isRetryPending = false
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            scope.launch {
                setConnected(checkConnectionStatus())
                notifyCallbacks(connected)
            }
            cancelRetry()
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            // Marks a retry as pending so the task posted below checks again after 3000 ms. An
            // onAvailable or onUnavailable in between clears the flag and removes the task, so
            // that check never runs.
            scheduleRetry()

            // Re-check after a short delay unless the retry was cancelled meanwhile
            handler.postDelayed({
                if (isRetryPending) {
                    scope.launch {
                        setConnected(checkConnectionStatus())
                        notifyCallbacks(connected)
                    }
                }
            }, 3000)
        }

        override fun onUnavailable() {
            super.onUnavailable()
            scope.launch {
                setConnected(checkConnectionStatus())
                notifyCallbacks(connected)
            }
            cancelRetry()
        }
    }

    /**
     * Seeds connected without notifying anyone, because no listener can have been added while the
     * object is still being constructed.
     */
    init {
        scope.launch {
            setConnected(checkConnectionStatus())
        }
    }
    private fun cancelRetry() {
        isRetryPending = false
        handler.removeCallbacksAndMessages(null)
    }

    private fun scheduleRetry() {
        isRetryPending = true
    }

    private fun setConnected(value: Boolean) {
        connected = value
    }

    private fun notifyCallbacks(value: Boolean) {
        callbacks.forEach { it(value) }
    }

    // Cellular counts as connected; ethernet and wifi are verified with a reachability probe
    private suspend fun checkConnectionStatus(): Boolean {
        // A null active network or null capabilities falls through to false.
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.let { networkCapabilities ->
            when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> return true

                // An ethernet network whose probe fails falls through to the wifi test. It counts
                // as connected only if it also has wifi transport and a second probe succeeds.
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) && hasInternetConnection() -> return true

                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> return hasInternetConnection()
            }
        }
        return false
    }

    // Opens a TCP connection to a public DNS server to confirm internet access
    private suspend fun hasInternetConnection() = withContext(Dispatchers.IO) {
        try {
            val sock = Socket()
            val socketAddress = InetSocketAddress("8.8.8.8", 53)
            // The connection attempt waits at most 1500 ms. A timeout or refusal throws an
            // IOException, which makes the result false.
            sock.connect(socketAddress, 1500)
            sock.close()
            true
        } catch (e: IOException) {
            false
        }
    }

    companion object
    }
