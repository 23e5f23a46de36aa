/*
 * Serves InputStream thumbnails for Uris that l_2.i accepts and that have no path segment equal to
 * "video", and only for small requested sizes. Factory builds a new loader on each build call.
 */
package app.thumbnail

import android.content.Context
import android.net.Uri
import app.load.ForecastHeaderEffect
import app.load.key.UriDataFetcher
import app.load.thumb.ThumbnailUtils
import app.uri.file.ModelLoader
import app.uri.file.ModelLoaderFactory
import app.uri.file.MultiModelLoaderFactory
import java.io.InputStream
import kotlin.jvm.internal.l_2

internal class ImageThumbnailLoader(
  context: Context,
) : ModelLoader<Uri, InputStream> {
  /**
   * Taken from applicationContext, so the loader keeps no reference to the Context it was given.
   */
  private val appContext: Context = context.applicationContext

  override fun handles(model: Uri): Boolean =
    l_2.i(model) && !model.pathSegments.contains("video")

  override fun buildLoadData(
    model: Uri,
    width: Int,
    height: Int,
    options: ForecastHeaderEffect
  ): ModelLoader.LoadData<InputStream>? {
    // Thumbnails are only served for requests up to 512x384
    if (width != Int.MIN_VALUE && height != Int.MIN_VALUE &&
      width <= 512 &&
      height <= 384
    ) {
      // Example: 512x384 passes, while 600x300, or any dimension of Int.MIN_VALUE, falls through
      // to null.
      return ModelLoader.LoadData(
        UriDataFetcher(model),
        ThumbnailUtils.buildImageFetcher(appContext, model)
      )
    }

    return null
  }

  class Factory(
    private val appContext: Context,
  ) : ModelLoaderFactory<Uri, InputStream> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Uri, InputStream> {
      return ImageThumbnailLoader(appContext)
    }
  }
}
