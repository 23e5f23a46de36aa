/*
 * Provides a data binding adapter that loads a drawable resource into an ImageView as a
 * crossfading circular image. When a map style is given, the view whose tag matches that style
 * gets a white circle outline and every other view is cleared.
 */
package com.quavivik.solromex.features.home.map.binding

import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import briridex.nextstack.com.briridex.R

import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

import kotlin.jvm.JvmStatic

object MapBinding {
    @BindingAdapter("app:loadMapImage", "app:mapStyle")
    @JvmStatic
    fun setImage(imageView: ImageView, res: Int, mapStyle: String?) {
        val imageLoader = Coil.imageLoader(imageView.context)
        val req = ImageRequest.Builder(imageView.context)
            .data(res)
            .target(imageView)
            .apply {
                crossfade(true)
                transformations(
                    CircleCropTransformation()
                )
            }.build()
        // The load is asynchronous, so the foreground below is set right away rather than after
        // the image arrives.
        imageLoader.enqueue(req)
        // Highlight the image whose tag matches the selected map style
        if (mapStyle != null) {
            // Compares the tag as text, so it must equal the style string exactly; a null mapStyle
            // leaves the foreground as it was.
            if (mapStyle == imageView.tag.toString()) {
                imageView.foreground = ContextCompat.getDrawable(imageView.context, R.drawable.bg_circle_white_stroke)
            } else {
                imageView.foreground =
                    ContextCompat.getDrawable(imageView.context, android.R.color.transparent)
            }
        }
    }
}
