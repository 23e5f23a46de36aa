/*
 * Data-binding adapters for the details screen that turn raw strings and coordinates into display
 * text and set the visibility of date markers. The day-based adapters read the shared
 * DetailsTimezoneProvider.timezone when they bind, so it must be set before binding for "today" to
 * match the selected location. Null or blank day strings become empty text, and null coordinates
 * leave the text unchanged.
 */
package com.quavivik.solromex.features.details.binding

import android.view.View
import android.widget.TextView

import androidx.databinding.BindingAdapter

import briridex.nextstack.com.briridex.R

import com.quavivik.core.utils.TimeUtils
import com.quavivik.solromex.features.details.DetailsTimezoneProvider
import com.quavivik.solromex.util.capitalizeWords
import com.quavivik.solromex.util.coordinateToDMS
import com.quavivik.solromex.util.hourMillisByGap

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

@Suppress("unused")
object DetailsBinding {

    @BindingAdapter("app:hour")
    @JvmStatic
    fun setHour(textView: TextView, hour: String) {
        val text = TimeUtils.convertToHour(
            hour
        )
        textView.text = text
    }

    @JvmStatic
    @BindingAdapter("app:day")
    fun setDay(textView: TextView, day: String?) {
        // Only the digit characters of the converted value are kept and parsed, so the result must
        // contain at least one digit for toInt to succeed; for example, digits "05" give 5.
        val dayFormatted = if (day.isNullOrBlank().not()) {
            val days = TimeUtils.convertToMonth(day!!).filter {
                Character.isDigit(it)
            }.toInt()
            // Today's day-of-month is taken in the provider's timezone, not the device's, so near
            // midnight the two can differ.
            val actualDay = Calendar.getInstance().apply {
                timeZone = TimeZone.getTimeZone(
                    DetailsTimezoneProvider.timezone
                )
            }.get(Calendar.DAY_OF_MONTH)
            if (days == actualDay) {
                textView.context.getString(R.string.label_today)
            } else {
                TimeUtils.convertToMonth(day)
            }
        } else {
            ""
        }


        // Blank input reaches this line as an empty string, so capitalizeWords also runs on empty
        // text.
        textView.text = dayFormatted.capitalizeWords()

    }

    @JvmStatic
    @BindingAdapter("app:dayWithTime")
    fun setDayWithTime(textView: TextView, day: String?) {
        val formatted = if (day.isNullOrBlank().not()) {
            // The input is parsed as TIME_FORMAT_MAIN in UTC and shown as hours and minutes in the
            // provider's timezone, then always prefixed with the today label.
            val formatted = TimeUtils.formatStringDate(
                day!!,
                TimeUtils.TimeFormat.TIME_FORMAT_MAIN,
                TimeUtils.TimeFormat.TIME_FORMAT_HOURS_MINUTES, "Etc/UTC", toTimezoneId = DetailsTimezoneProvider.timezone
            )
            "${textView.context.getString(R.string.label_today)}, $formatted"
        } else {
            ""
        }
        textView.text = formatted
    }

    @JvmStatic
    @BindingAdapter("app:showDate")
    fun setVisibility(view: View, hour: String) {
        val plusHourObj = Calendar.getInstance().hourMillisByGap(1)
        val format = SimpleDateFormat("MMM dd,HH:mm", Locale.getDefault())
        // The marker is shown on a midnight row, or on the row whose raw string equals the
        // hourMillisByGap(1) value formatted with the same "MMM dd,HH:mm" pattern, so both sides
        // must use identical text.
        val shouldShown = (TimeUtils.convertToHour(hour) == "00:00" || hour == format.format(plusHourObj))
        view.visibility = if (shouldShown) {
            View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the view's space, so rows stay aligned.
            View.INVISIBLE
        }
    }

    @JvmStatic
    @BindingAdapter("app:lat", "app:lon", requireAll = true)
    fun setLatLong(view: TextView, lat: Double?, lng: Double?) {
        // requireAll means the adapter runs only when both attributes are bound; a null value
        // keeps whatever text the view already has.
        if (lat != null && lng != null) {
            view.text = coordinateToDMS(
                lat,
                lng
            )
        }
    }
}
