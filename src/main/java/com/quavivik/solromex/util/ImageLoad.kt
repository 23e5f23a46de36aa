package com.quavivik.solromex.util

import android.widget.ImageView
import coil.load as loadWithCoil

/**
 * Loads the picture at url into the view; onFail runs when it can't be loaded.
 */
fun ImageView.load(url: String, onFail: () -> Unit) {
    loadWithCoil(url) {
        listener(onError = { _, _ -> onFail() })
    }
}
