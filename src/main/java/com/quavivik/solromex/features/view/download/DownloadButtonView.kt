/*
 * Hosts the Compose DownloadButton inside a classic View, keeping its state in Compose state so
 * that setState triggers recomposition. Taps inside Compose go to performClick, which reaches the
 * listener registered through setDownloadClickListener.
 */
package com.quavivik.solromex.features.view.download

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import app.download.DownloadButton

class DownloadButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    private val state = mutableStateOf<DownloadButtonState>(DownloadButtonState.Default)

    @Composable
    override fun Content() {
        DownloadButton(
            state = state.value,
            onClick = { performClick() }
        )
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A disabled button is dimmed to 60% opacity and stops taking clicks.
        alpha = if (enabled) 1f else 0.6f
        isClickable = enabled
    }

    fun setState(newState: DownloadButtonState) {
        state.value = newState
    }

    // region listener

    fun setDownloadClickListener(onClick: (View, DownloadButtonState) -> Unit) {
        setOnClickListener { view ->
            if (isEnabled) {
                // The callback gets the state current at the moment of the click, and clicks are
                // ignored while the view is disabled.
                onClick.invoke(view, state.value)
            }
        }
    }

    // endregion
}
