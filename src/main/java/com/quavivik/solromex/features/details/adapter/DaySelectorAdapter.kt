/*
 * Lists days of the year as selectable rows, keeps one selected, and locks days outside a free
 * window behind onPremiumItemClicked. Selection is stored in selectionMap keyed by day value,
 * while selectedIndex records the position of the selected row as it is bound. Each list
 * submission or time zone change first preselects today and then rebinds every row. Clicks and
 * selectDate both move the selection through changeSelection; selectDate does so without calling
 * onItemClick.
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
import java.util.Calendar
import java.util.TimeZone

class DaySelectorAdapter(sharedPreferences: SharedPreferences) :
    ListAdapter<Int, DateSelectorViewHolder>(DateDiffer) {

    private var recyclerView: RecyclerView? = null

    var onItemClick: ((Int) -> Unit)? = null
    var onPremiumItemClicked: (() -> Unit)? = null

    /**
     * Keyed by day value, not position; entries for days no longer in the list stay until a null
     * list clears the map.
     */
    private val selectionMap = mutableMapOf<Int, Boolean>()
    /**
     * Adapter position of the selected row, -1 until a selected row is bound; changeSelection does
     * nothing while it is -1.
     */
    internal var selectedIndex: Int = -1

    /**
     * Read once at construction from the preferences.
     */
    var isRestricted = !PremiumUtil.isAppInPremiumState(sharedPreferences)
    var notRestrictedDays = 0

    private var timezone = TimeZone.getTimeZone(DetailsTimezoneProvider.timezone)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateSelectorViewHolder =
        DateSelectorViewHolder(
            ItemDateSelectorBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: DateSelectorViewHolder, position: Int) {
        val day = getItem(position)
        val isPremiumItem = isItemPremium(day)
        // Shadows the field: a row is locked only when the app is not premium and its day falls
        // outside the free window.
        val isRestricted = isRestricted && isPremiumItem

        holder.bind(day, timezone, isPremiumItem)
        selectHolder(holder, selectionMap[getItem(position)] == true)

        holder.onItemClick = {
            if (!isRestricted) {
                // The Int the holder passes is used as the new adapter position, and the listener
                // receives the day at that position.
                changeSelection(selectedIndex, it, true)
            } else {
                onPremiumItemClicked?.invoke()
            }
        }
    }

    override fun submitList(list: List<Int>?) {
        preselect(list)
        // DiffUtil treats equal ints as unchanged, so a full rebind is needed for new selection
        // state to reach existing rows.
        super.submitList(list, Runnable { notifyDataSetChanged() })
    }

    override fun submitList(list: List<Int>?, commitCallback: Runnable?) {
        preselect(list)
        super.submitList(list, Runnable {
            notifyDataSetChanged()
            commitCallback?.run()
        })
    }

    fun setTimezone(timezoneId: String) {
        // The zone is replaced before preselect so that today is computed in the new zone; the
        // listener then receives today's day.
        if (timezone.id != timezoneId) {
            timezone = TimeZone.getTimeZone(timezoneId)
            val calendar = Calendar.getInstance()
            calendar.timeZone = timezone
            val dayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
            preselect(currentList)
            notifyDataSetChanged()
            onItemClick?.invoke(dayOfYear)
        }
    }

    fun selectDate(day: Int) {
        val oldIndex = selectedIndex
        val newIndex = currentList.indexOfFirst { day == it }
        if (newIndex != -1) {
            recyclerView?.smoothScrollToPosition(newIndex)
            // Passing false moves the highlight without calling onItemClick.
            changeSelection(oldIndex, newIndex, false)
        }
    }

    // Selects today unless the current selection already points at today; clears on a null list
    private fun preselect(days: List<Int>?) {
        val calendar = Calendar.getInstance()
        calendar.timeZone = timezone
        val todayDay = calendar.get(Calendar.DAY_OF_YEAR)
        // With selectedIndex -1, getOrNull gives null, so today is selected; e.g. days
        // [99,100,101] with today 100 map to false, true, false.
        if (days != null && days.getOrNull(selectedIndex) != todayDay) {
            days.forEach {
                selectionMap[it] = it == todayDay
            }
        } else {
            if (days == null) selectionMap.clear()
        }
    }

    private fun isItemPremium(day: Int): Boolean {
        val calendar = Calendar.getInstance()
        calendar.timeZone = timezone
        val todayDay = calendar.get(Calendar.DAY_OF_YEAR)
        // The window is inclusive: with today 100 and notRestrictedDays 2, days 100 to 102 are
        // free and 103 is premium.
        val diff = todayDay..(todayDay + notRestrictedDays)
        return !diff.contains(day)
    }

    private fun selectHolder(holder: DateSelectorViewHolder, isSelected: Boolean) {
        holder.setSelected(isSelected)
        if (isSelected) {
            selectedIndex = holder.bindingAdapterPosition
        }
    }

    internal fun changeSelection(oldItem: Int, newItem: Int, notify: Boolean) {
        if (oldItem != -1 && newItem != -1) {
            selectionMap[getItem(oldItem)] = false
            selectionMap[getItem(newItem)] = true
            notifyItemChanged(oldItem)
            notifyItemChanged(newItem)
            if (notify) onItemClick?.invoke(getItem(newItem))
        }
    }

    companion object DateDiffer : DiffUtil.ItemCallback<Int>() {
        override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean =
            oldItem == newItem
    }
}
