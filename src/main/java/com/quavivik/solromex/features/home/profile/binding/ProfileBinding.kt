package com.quavivik.solromex.features.home.profile.binding

import androidx.databinding.BindingAdapter
import com.quavivik.solromex.util.AvatarImageView
import coil.load
import kotlin.jvm.JvmStatic

object ProfileBinding {
    @JvmStatic
    @BindingAdapter(value = ["app:avatarImg", "app:avatarName"], requireAll = true)
    fun setAvatar(imageView: AvatarImageView, url: String?, name: String?) {
        // The url is a path appended to the base address (setting backend.base, as for the API). The name is shown as text when the url
        // is null or the load fails. If both are null the view is left as it was.
        url?.run {
            imageView.load(
                (System.getProperty("backend.base")?.plus("public") ?: "https://api.sample-forecast.example/public") + this,
            ) {
                listener(onError = { _, _ ->
                    name?.run {
                        imageView.setInitials(this)
                    }
                })
            }
        } ?: run {
            name?.run {
                imageView.setInitials(this)
            }
        }
    }
}
