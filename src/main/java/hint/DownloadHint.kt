package hint

import android.content.Context
import android.view.View
import briridex.nextstack.com.briridex.R
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon

/**
 * The one-time hint over the download button: the listed stations can be saved for offline use.
 */
class DownloadHint(
    private val context: Context,
    private val messageId: Int = R.string.offline_tooltip_text_nearest
) {

    fun show(anchor: View) {
        Balloon.Builder(context)
            .setText(context.getString(messageId))
            .setArrowOrientation(ArrowOrientation.TOP)
            .setAutoDismissDuration(AUTO_DISMISS_MILLIS)
            .setDismissWhenClicked(true)
            .build()
            .showAlignBottom(anchor)
    }

    private companion object {
        const val AUTO_DISMISS_MILLIS = 4000L
    }
}
