/*
 * Passes the clicked card row's payload to the holder's onItemClicked callback.
 */
package viewholders

import android.view.View
import model.ChipState

class CardItemClickListener(val holder: CardItemViewHolder, val item: ChipState) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.onItemClicked.invoke(item.payload())
    }
}
