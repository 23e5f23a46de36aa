/*
 * Sends one chip tag's action to the holder's onItemActionClicked callback when that chip is
 * tapped.
 */
package viewholders

import android.view.View
import model.ChipState

class ChipActionClickListener(val holder: ChipItemViewHolder, val chipItem: ChipState.PlaceTag) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.onItemActionClicked.invoke(chipItem.action())
    }
}
