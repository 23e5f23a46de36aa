/*
 * Lets data binding layouts apply a Params object to a TextView through the app:text_details
 * attribute, setting its size, text, text colour and background.
 */
package com.quavivik.solromex.features.home.profile.premium.binding

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.quavivik.domain.model.results.Params
import kotlin.jvm.JvmStatic

object PremiumBinding {

    @JvmStatic
    @BindingAdapter("app:text_details")
    fun setTextDetails(textView: TextView, params: Params) {
        val layoutParams = textView.layoutParams
        layoutParams.run {
            height = params.height
            width = params.width
        }
        // Assigning layoutParams back makes the view request a new layout, so the changed width
        // and height take effect.
        textView.layoutParams = layoutParams
        textView.text = params.title
        // textColor is a colour resource id resolved through the context, while backgroundColor is
        // passed directly as a resource id.
        textView.setTextColor(ContextCompat.getColor(textView.context, params.textColor))
        textView.setBackgroundResource(params.backgroundColor)
    }
}
