package app.image2

import android.graphics.drawable.Drawable

/**
 * A [ImageResult] that represents a successful request.
 *
 * [drawable]: The [Drawable] output from the request.
 * [request]: The request that executed.
 * [metadata]: Metadata about the request.
 */
data class SuccessResult(
    override val drawable: Drawable,
    override val request: ImageRequest,
    val metadata: ImageResult.Metadata,
) : ImageResult()
