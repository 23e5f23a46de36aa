/*
 * Dismisses the given dialog when invoked, serving as a function-typed dialog callback.
 */
package com.quavivik.solromex.features.home.map

import android.content.DialogInterface

internal object FavoriteSearchDismissListener : (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        it.dismiss()
    }
}
