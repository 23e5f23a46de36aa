/*
 * Loads an image into a LoadableImageView and stores the submitted Future in the view's tag, so
 * the next call for that view cancels the previous pending load. Previews run inline on the
 * caller's thread and other loads go to the executor, with results passed to an ImageCallback. A
 * null url only delivers the placeholder stub drawable.
 */
package app.render2

import android.graphics.drawable.Drawable
import app.errors.ErrorCollector
import app.views.LoadableImageView
import com.yandex.div.core.ColorDrawableFactory
import com.yandex.div.core.ImageLoadTask
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future

class ImageLoader(
    private val imageStubProvider: ColorDrawableFactory,
    private val executorService: ExecutorService
) {

    fun loadImage(
        imageView: LoadableImageView,
        errorCollector: ErrorCollector?,
        url: String?,
        placeholder: Int,
        preview: Boolean,
        onStub: (Drawable) -> Unit,
        onResult: (Any?) -> Unit
    ) {
        // unit is Unit when a load was started and null when url is null; it only selects the stub
        // branch below.
        val unit = if (url != null) {
            val imageCallback = ImageCallback(
                errorCollector,
                onStub,
                this,
                placeholder,
                onResult
            )
            // The safe cast yields null when the tag is empty or holds another type, and then no
            // cancel happens.
            val future = imageView.getTag(com.yandex.div.R.id.div_loading_image) as? Future<*>
            future?.cancel(true)
            val imageLoadTask =
                ImageLoadTask(
                    url,
                    preview,
                    {
                        imageCallback(it)
                        // Cleared once the callback has run, so a later call finds no finished
                        // future to cancel.
                        imageView.setTag(com.yandex.div.R.id.div_loading_image, null)
                    }
                )

            // A preview is decoded synchronously, so there is no pending task to remember.
            val task = if (preview) {
                imageLoadTask.run()
                null
            } else {
                executorService.submit(imageLoadTask)
            }

            if (task != null) {
                imageView.setTag(com.yandex.div.R.id.div_loading_image, task)
            }

            Unit
        } else {
            null
        }

        if (unit == null) {
            onStub(imageStubProvider.createColorDrawable(placeholder))
        }
    }
}
