/*
 * Holds data binding adapters that let layouts set ImageView content through app: attributes.
 * @JvmStatic lets the generated binding code call each one as a static method.
 */
package com.quavivik.solromex.features.home.binding

import android.widget.ImageView

import androidx.databinding.BindingAdapter

import briridex.nextstack.com.briridex.R

import coil.load
import coil.transform.CircleCropTransformation

import com.quavivik.core.utils.showWeatherImage

import kotlin.jvm.JvmStatic

object HomeBinding {
    @JvmStatic
    @BindingAdapter("app:loadWeatherImage")
    fun ImageView.setWeatherImage(id: Int?) {
        // A null id is forwarded as is, and showWeatherImage decides what to show for it.
        showWeatherImage(imageView = this, id = id)
    }

    @JvmStatic
    @BindingAdapter("app:favoriteIcon")
    fun ImageView.setFavoriteIcon(isFavorite: Boolean) {
        setImageResource(if (isFavorite) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_default)
    }

    @JvmStatic
    @BindingAdapter("app:arrowBottom")
    fun setImageWithBackground(imageView: ImageView, img: Int?) {
        // When img is null, nothing is changed, so a background or image from an earlier binding
        // stays in place.
        if (img != null) {
            // Сначала устанавливаем фон круга
            imageView.setBackgroundResource(R.drawable.bg_white_dot)
            // Затем добавляем основное изображение
            imageView.load(img) {
                crossfade(true)
                transformations(CircleCropTransformation())
            }
        }
    }
}
