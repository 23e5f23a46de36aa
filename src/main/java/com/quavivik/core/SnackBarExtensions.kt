/*
 * setupSnackBar turns each event posted to the LiveData into at most one snack bar on the given
 * fragment, resolving an Int through that fragment's getString first.
 */
package com.quavivik.core

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.google.android.material.snackbar.Snackbar

/**
 * Shows each snack-bar event once; the content is a text or a string resource id.
 */
fun Fragment.setupSnackBar(lifecycleOwner: LifecycleOwner, fragment: Fragment, snackBarEvent: LiveData<Event<Any>>, timeLength: Int) {
    // Null or already handled events give null; content of any other type shows nothing.
    snackBarEvent.observe(lifecycleOwner, Observer { event ->
        when (val content = event?.contentIfNotHandled) {
            is Int -> fragment.showSnackBar(fragment.getString(content), timeLength)
            is String -> fragment.showSnackBar(content, timeLength)
        }
    })
}

fun Fragment.showSnackBar(text: String, timeLength: Int) {
    view?.let { Snackbar.make(it, text, timeLength).show() }
}
