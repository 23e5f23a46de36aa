/*
 * Binds a WaveFooter to an item layout and sets a bar height as the item's share of the highest
 * value, rounded to two decimals.
 */
package com.quavivik.solromex.features.details.wave.viewHolder

import androidx.recyclerview.widget.RecyclerView
import briridex.nextstack.com.briridex.databinding.ItemWaveBinding
import com.quavivik.solromex.features.details.wave.model.WaveFooter
import java.text.DecimalFormat

class WaveFooterViewHolder(val itemBinding: ItemWaveBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {
    fun onBind(data: WaveFooter, position: Int) {
        itemBinding.data = data
        itemBinding.position = position
        itemBinding.height = 1f
        // Equal values keep height at 1 and skip the division.
        if (data.highest_height_value != data.height_value) {
            // For example, 3.0 over 4.0 gives 0.75, which is formatted as ".75" and read back as
            // 0.75f.
            val result = data.height_value / data.highest_height_value
            // Locales with a decimal comma would otherwise break toFloat()
            DecimalFormat(".##").format(result).replace(",", ".").toFloat().also {
                itemBinding.height = it
            }
        }
    }
}
