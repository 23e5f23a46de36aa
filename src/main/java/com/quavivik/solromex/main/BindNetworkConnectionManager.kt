package com.quavivik.solromex.main

import androidx.core.view.isVisible
import com.quavivik.domain.util.network.ConnectionDetector
import com.quavivik.solromex.R
import org.koin.android.ext.android.get

/**
 * Shows the host's banner with "no internet" while the connection detector reports the
 * connection lost, and hides it when the connection is fine again.
 */
object BindNetworkConnectionManager {

    fun bindConnectionListener(activity: MainActivity) {
        val detector: ConnectionDetector = activity.get()
        detector.startConnectionDetection { isConnectionFine ->
            activity.runOnUiThread {
                val binding = activity.mBinding
                if (!isConnectionFine) binding.name.setText(R.string.no_internet)
                binding.card.isVisible = !isConnectionFine
            }
        }
    }
}
