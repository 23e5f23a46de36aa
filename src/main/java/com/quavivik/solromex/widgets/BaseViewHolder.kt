/*
 * Base RecyclerView view holder; each subclass implements onBind to fill its view for a position.
 */
package com.quavivik.solromex.widgets

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(view: View): RecyclerView.ViewHolder(view) {
    abstract fun onBind(position: Int)
}
