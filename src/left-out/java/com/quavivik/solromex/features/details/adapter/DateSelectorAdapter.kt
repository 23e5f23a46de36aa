/*
 * Shows a horizontal strip of dates, each stored as epoch milliseconds, and tracks which single
 * date is selected. Selection lives in selectionMap, keyed by timestamp; binding reads it, and
 * selectHolder records the selected row's position in selectedIndex. A click or a selectDate call
 * updates the map and notifies both rows, and the rebind then moves selectedIndex. Dates outside
 * the free range are marked as paid, and when isRestricted is set, clicking them calls
 * onPremiumItemClicked instead of selecting.
 */
package com.quavivik.solromex.features.details.adapter

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import briridex.nextstack.com.briridex.databinding.ItemDateSelectorBinding
import com.quavivik.solromex.features.details.DetailsTimezoneProvider
import com.quavivik.solromex.features.details.viewholder.DateSelectorViewHolder
import com.quavivik.solromex.util.PremiumUtil
import com.quavivik.solromex.util.midnightMillis
import com.quavivik.solromex.util.weekDayMillisByGap
import java.util.Calendar
import java.util.TimeZone

class DateSelectorAdapter(
    sharedPreferences: SharedPreferences
) : ListAdapter<Long, DateSelectorViewHolder>(DateDiffer) {

    /**
     * Items are bare timestamps, so identity and content are the same test; a shifted timestamp is
     * treated as a remove plus an insert.
     */
    companion object DateDiffer : DiffUtil.ItemCallback<Long>() {
        override fun areItemsTheSame(oldItem: Long, newItem: Long): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: Long, newItem: Long): Boolean = oldItem == newItem
    }

    /**
     * A missing key counts as unselected, so only the keys set here can show a selected row.
     */
    private val selectionMap = mutableMapOf<Long, Boolean>()
    private var recyclerView: RecyclerView? = null
    var onItemClick: ((millis: Long) -> Unit)? = null
    var onPremiumItemClicked: (() -> Unit)? = null
    private var selectedIndex: Int = RecyclerView.NO_POSITION
    /**
     * Read once from preferences at construction; later changes only take effect on rows bound
     * after the var is reassigned.
     */
    var isRestricted: Boolean = !PremiumUtil.isAppInPremiumState(sharedPreferences)
    var notRestrictedDays: Int = 0

    private fun changeSelection(oldIndex: Int, newIndex: Int, isCallEvent: Boolean) {
        // If nothing has been bound as selected yet, selectedIndex is NO_POSITION and the call
        // does nothing.
        if (oldIndex != RecyclerView.NO_POSITION && newIndex != RecyclerView.NO_POSITION) {
            val oldTime = currentList[oldIndex]
            val newTime = currentList[newIndex]
            selectionMap[oldTime] = false
            selectionMap[newTime] = true
            // selectedIndex is not set here; it moves when the rebind of newIndex reaches
            // selectHolder.
            notifyItemChanged(oldIndex)
            notifyItemChanged(newIndex)
            if (isCallEvent) {
                onItemClick?.invoke(currentList[newIndex])
            }
        }
    }

    private fun isItemPremium(timeInMillis: Long): Boolean {
        val calendar = Calendar.getInstance().also {
            it.timeZone = TimeZone.getTimeZone(
                DetailsTimezoneProvider.getTimezone()
            )
        }
        val startDay = calendar.midnightMillis()
        // The free range runs from this calendar's midnight to the gap-based end, inclusive; any
        // timestamp outside it, earlier ones included, counts as premium.
        val endDay = calendar.weekDayMillisByGap(notRestrictedDays)

        val notPremiumRange = startDay..endDay
        return timeInMillis !in notPremiumRange
    }

    // On the first submission, marks today's date as selected; otherwise resets the selection.
    private fun preselectIfNeeded(list: MutableList<Long>?) {
        // A null list also takes the clearing branch.
        if (list != null && selectionMap.isEmpty()) {
            val calendar = Calendar.getInstance().also {
                it.timeZone = TimeZone.getTimeZone(
                    DetailsTimezoneProvider.getTimezone()
                )
            }
            val initialTime = calendar.timeInMillis
            list.forEach {
                calendar.timeInMillis = it
                val preselectItemDay = calendar[Calendar.DAY_OF_YEAR]
                // The calendar is reused, so it is reset to now before reading today's day of
                // year.
                calendar.timeInMillis = initialTime
                val currentDay = calendar[Calendar.DAY_OF_YEAR]
                // Only the day of year is compared, so a date exactly one year away would also be
                // marked.
                selectionMap[it] = preselectItemDay == currentDay
            }
        } else {
            selectionMap.clear()
        }
    }

    private fun selectHolder(holder: DateSelectorViewHolder, isSelected: Boolean) {
        holder.setSelected(isSelected)
        if (isSelected) {
            // The position is only recorded when selected, so an unselected bind never clears it.
            selectedIndex = holder.bindingAdapterPosition
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateSelectorViewHolder {
        return DateSelectorViewHolder(
            ItemDateSelectorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: DateSelectorViewHolder, position: Int) {
        val timeInMillis = currentList[position]
        val isPaid = isItemPremium(timeInMillis)
        // Restriction is captured per bind; changing isRestricted or notRestrictedDays needs a
        // rebind to affect clicks.
        val isItemRestricted = isRestricted && isPaid
        holder.bind(timeInMillis, isPaid)
        selectHolder(holder, selectionMap[currentList[position]] ?: false)
        holder.setOnItemClick {
            if (!isItemRestricted) {
                // The argument is the index the holder passes to its click callback, and it is
                // used as the new position.
                changeSelection(selectedIndex, it, true)
            } else {
                onPremiumItemClicked?.invoke()
            }
        }
    }

    fun selectDate(dayOfYear: Int) {
        val oldIndex = selectedIndex
        // indexOfFirst returns -1 on no match, which equals RecyclerView.NO_POSITION. Matching
        // uses the device's default zone and day of year only, so the first matching entry wins
        // whatever its year.
        val listIndex = currentList.indexOfFirst {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = it
            dayOfYear == calendar[Calendar.DAY_OF_YEAR]
        }
        if (listIndex != RecyclerView.NO_POSITION) {
            recyclerView?.smoothScrollToPosition(listIndex)
            // Passing false keeps programmatic selection from invoking onItemClick.
            changeSelection(oldIndex, listIndex, false)
        }
    }

    override fun submitList(list: MutableList<Long>?) {
        // The map is prepared before the list is handed to the differ, so the rows bound from the
        // new list see the selection.
        preselectIfNeeded(list)
        super.submitList(list)
    }

    override fun submitList(list: MutableList<Long>?, commitCallback: Runnable?) {
        preselectIfNeeded(list)
        super.submitList(list, commitCallback)
    }
}
