/*
 * Fills one wind footer row from a WindFooter and its position, and derives a degree value from
 * the direction text.
 */
package com.quavivik.solromex.features.details.wind.viewHolder

import androidx.recyclerview.widget.RecyclerView

import briridex.nextstack.com.briridex.databinding.ItemWindBinding

import com.quavivik.solromex.features.details.wind.models.WindFooter

class WindFooterViewHolder(val itemBinding: ItemWindBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {

        fun onBind(
            data: WindFooter,
            position: Int
        ) {
            itemBinding.data = data
            itemBinding.position = position
            // Keeps the digits before the first '.', so "NE 45.0" gives 45f; direction needs a '.'
            // with a digit before it.
            itemBinding.degree =
                data.direction.substring(
                    0,
                    data.direction.indexOf('.')
                ).filter { it.isDigit() }.toFloat()
        }
    }
