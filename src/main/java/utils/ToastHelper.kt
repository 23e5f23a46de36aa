package utils

import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

/**
 * Short messages at the bottom of a screen. The duration is a Snackbar one: LENGTH_LONG (0), or a
 * time in milliseconds.
 */
object ToastHelper {
    @JvmStatic
    fun show(duration: Int, fragment: Fragment, message: String) {
        Snackbar.make(fragment.requireView(), message, duration).show()
    }
}
