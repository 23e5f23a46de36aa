/*
 * Data-binding adapter for ImageView attributes that loads a drawable resource through Coil,
 * cropped to a circle with a crossfade. When a map style is also given, it lays a circular stroke
 * over the image and tints it with the selected color only if the style equals the view's tag.
 */
package com.quavivik.solromex.features.home.settings.binding

import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import briridex.nextstack.com.briridex.R
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import kotlin.jvm.JvmStatic

object SettingsBinding {
    /**
     * JvmStatic makes this a static method, which data binding needs to call it on the object.
     */
    @JvmStatic
    @BindingAdapter("app:loadMapImage", "app:mapStyle")
    fun setImage(
        imageView: ImageView,
        res: Int,
        mapStyle: String?,
    ) {
        val imageLoader = imageView.context.imageLoader
        val request =
            ImageRequest.Builder(imageView.context)
                .data(res)
                .target(imageView)
                .apply {
                    crossfade(true)
                    transformations(CircleCropTransformation())
                }.build()

        // The load is asynchronous, so the border below is set before the image arrives.
        imageLoader.enqueue(request)

        // A null style leaves any earlier foreground and tint on the view.
        if (mapStyle != null) {
            // The view's tag holds the style it represents; highlight its border when selected
            val resId =
                if (mapStyle == imageView.tag.toString()) {
                    R.color.map_style_border_color_selected
                } else {
                    R.color.map_style_border_color
                }

            imageView.foreground = ContextCompat.getDrawable(imageView.context, R.drawable.bg_circle_white_stroke)
            // The tint colors the white stroke drawable, so one drawable serves both the selected
            // and the normal state.
            imageView.foregroundTintList = ContextCompat.getColorStateList(imageView.context, resId)
        }
    }
}
