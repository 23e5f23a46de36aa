/*
 * Serves InputStream thumbnails for Uris that l_2.i accepts and that have a "video" path segment,
 * the reverse of ImageThumbnailLoader's segment check, so a Uri matches only one of the two.
 * Requests must be small and ask for a frame time of -1. Factory builds a new loader on each call.
 */
package app.thumbnail

import android.content.Context
import android.net.Uri
import app.load.ForecastHeaderEffect
import app.load.key.UriDataFetcher
import app.load.thumb.ThumbnailUtils
import app.load.video.VideoOptions
import app.uri.file.ModelLoader
import app.uri.file.ModelLoaderFactory
import app.uri.file.MultiModelLoaderFactory
import java.io.InputStream
import kotlin.jvm.internal.l_2

internal class VideoThumbnailLoader(
  context: Context,
) : ModelLoader<Uri, InputStream> {
  /**
   * Taken from applicationContext, so the loader keeps no reference to the Context it was given.
   */
  private val appContext: Context = context.applicationContext

  override fun handles(model: Uri): Boolean =
    l_2.i(model) && model.pathSegments.contains("video")

  override fun buildLoadData(
    model: Uri,
    width: Int,
    height: Int,
    options: ForecastHeaderEffect
  ): ModelLoader.LoadData<InputStream>? {
    // Thumbnails are only served for requests up to 512x384 with a frame time of -1
    if (width != Int.MIN_VALUE && height != Int.MIN_VALUE &&
      width <= 512 &&
      height <= 384 &&
      options.get(VideoOptions.FRAME_TIME) == -1L
    ) {
      // Example: 320x240 with FRAME_TIME -1 passes; the same size with FRAME_TIME 0 returns null.
      return ModelLoader.LoadData(
        UriDataFetcher(model),
        ThumbnailUtils.buildVideoFetcher(appContext, model)
      )
    }

    return null
  }

  class Factory(
    private val appContext: Context,
  ) : ModelLoaderFactory<Uri, InputStream> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Uri, InputStream> {
      return VideoThumbnailLoader(appContext)
    }
  }
}
