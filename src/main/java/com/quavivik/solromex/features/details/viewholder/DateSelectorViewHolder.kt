package com.quavivik.solromex.features.details.viewholder

import android.content.res.ColorStateList
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import briridex.nextstack.com.briridex.R
import briridex.nextstack.com.briridex.databinding.ItemDateSelectorBinding
import com.quavivik.solromex.util.setNearestDayOfYear

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.DAY_OF_YEAR
import java.util.Locale
import java.util.TimeZone

class DateSelectorViewHolder(
    private val itemBinding: ItemDateSelectorBinding,
) : RecyclerView.ViewHolder(itemBinding.root) {
    var onItemClick: ((index: Int) -> Unit)? = null
    private val dayFormat = SimpleDateFormat("dd", Locale.getDefault())
    private val weekDayFormat = SimpleDateFormat("EE", Locale.getDefault())

    init {
        initActionListeners()
        setTextAttributes()
    }

    /**
     * Here day is a day-of-year in the given zone. The time of day stays at now and the year is the
     * one nearest now, so day 45 in a non-leap year gives 14 February, and day 2 seen in December
     * falls in the next year.
     */
    fun bind(day: Int, timeZone: TimeZone, needsPremium: Boolean) {
        val calendar = Calendar.getInstance()
        calendar.timeZone = timeZone
        calendar.setNearestDayOfYear(day)
        val currentDate = calendar.timeInMillis
        // Only today gets the indicator, and then the pro label stays hidden even when premium is
        // needed.
        val isShowIndicator = isTheSameDay(timeZone, currentDate)
        itemBinding.indicatorCurrentDate.visibility = if (isShowIndicator) View.VISIBLE else View.GONE
        // Formatted in the same zone as the day, or the label can show the next or previous day.
        dayFormat.timeZone = timeZone
        weekDayFormat.timeZone = timeZone
        itemBinding.labelDate.text = dayFormat.format(currentDate)
        itemBinding.labelWeekDay.text = weekDayFormat.format(currentDate)
        // INVISIBLE rather than GONE keeps the label's space, so every item has the same layout.
        itemBinding.labelPro.visibility = if (needsPremium && !isShowIndicator) View.VISIBLE else View.INVISIBLE
    }

    /**
     * These flags drive the colour selector set up in setTextAttributes.
     */
    fun setSelected(selected: Boolean) {
        itemBinding.root.isSelected = selected
        itemBinding.labelWeekDay.isSelected = selected
        itemBinding.labelDate.isSelected = selected
        itemBinding.indicatorCurrentDate.isSelected = selected
    }

    private fun initActionListeners() {
        // The position is read at click time, so it follows moves made after binding.
        itemBinding.root.setOnClickListener { onItemClick?.invoke(bindingAdapterPosition) }
    }

    /**
     * Compares the day-of-year only, both taken in the given zone.
     */
    private fun isTheSameDay(timeZone: TimeZone, date: Long): Boolean {
        val calendar = Calendar.getInstance()
        calendar.timeZone = timeZone
        val currentDay = calendar.get(DAY_OF_YEAR)
        calendar.timeInMillis = date
        return calendar[DAY_OF_YEAR] == currentDay
    }

    private fun setTextAttributes() {
        val colorStates = ContextCompat.getColorStateList(itemBinding.root.context, R.color.selector_foreground_color_date_item)
        itemBinding.labelDate.setTextColor(colorStates)
        itemBinding.labelWeekDay.setTextColor(colorStates)
    }
}
