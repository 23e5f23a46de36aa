package com.quavivik.core

import android.view.View

/**
 * show makes a view visible, hide keeps its space while unseen, remove takes it out of the layout.
 */
fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.INVISIBLE
}

fun View.remove() {
    visibility = View.GONE
}
