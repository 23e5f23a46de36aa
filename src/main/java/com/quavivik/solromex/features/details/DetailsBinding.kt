/*
 * Supplies data-binding adapters that let layouts set formatted wind or wave text, a clock time
 * and an image on views through app: attributes.
 */
package com.quavivik.solromex.features.details

import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import coil.Coil
import coil.request.ImageRequest

import com.quavivik.core.model.AbstractMeasureUnit
import com.quavivik.core.utils.PreferencesUtils
import com.quavivik.core.utils.TimeUtils
import com.quavivik.domain.model.results.wind.WindWaveData
import com.quavivik.domain.util.formattedValue

import org.koin.core.component.KoinComponent

object DetailsBinding : KoinComponent {

    /**
     * requireAll means binding calls this only when both attributes are set in the layout; a null
     * measureUnit still leaves the text null.
     */
    @BindingAdapter(requireAll = true, value = ["app:windWaveData", "app:measureUnit"])
    @JvmStatic
    fun setWindWaveData(
        textView: TextView, windWaveData: WindWaveData?, measureUnit: AbstractMeasureUnit?,
    ) {
        val source = PreferencesUtils.source
        textView.text = measureUnit?.let {
            windWaveData.formattedValue(textView.context, source, it)
        }
    }

    @BindingAdapter("app:time")
    @JvmStatic
    fun setTime(textView: TextView, time: Long) {
        // The value is in seconds and is scaled to milliseconds first, so 90 becomes 90000.
        textView.text = TimeUtils.getTimeFromLongToString(time * 1000)
    }

    @BindingAdapter("app:detailsImage")
    @JvmStatic
    fun setImage(imageView: ImageView, res: Int) {
        val context = imageView.context
        val imageLoader = Coil.imageLoader(context)
        val request = ImageRequest.Builder(context)
            .data(res)
            .target(imageView)
            .build()
        // enqueue loads the resource asynchronously, so the image appears after this returns.
        imageLoader.enqueue(request)
    }
}
