/*
 * Passes the clicked text row's payload to the holder's onItemClicked callback.
 */
package viewholders

import android.view.View
import model.ChipState

class TextItemClickListener(val holder: TextItemViewHolder, val item: ChipState) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.onItemClicked.invoke(item.payload())
    }
}
