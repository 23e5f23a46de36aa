package com.quavivik.utils

import java.util.Calendar

/**
 * These read the calendar in its own time zone and leave it unchanged.
 */
fun Calendar.addDays(days: Int): Long =
    (clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, days) }.timeInMillis

fun Calendar.startOfDay(): Long = (clone() as Calendar).apply {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.timeInMillis

fun Calendar.endOfDay(): Long = (clone() as Calendar).apply {
    set(Calendar.HOUR_OF_DAY, 23)
    set(Calendar.MINUTE, 59)
    set(Calendar.SECOND, 59)
    set(Calendar.MILLISECOND, 999)
}.timeInMillis
