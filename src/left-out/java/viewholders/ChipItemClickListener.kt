/*
 * Passes the whole chip row's payload to the holder's onItemClicked callback on click.
 */
package viewholders

import android.view.View
import model.ChipState

class ChipItemClickListener(val holder: ChipItemViewHolder, val item: ChipState) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.onItemClicked.invoke(item.payload())
    }
}
