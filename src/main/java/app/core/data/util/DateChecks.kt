package app.core.data.util

import app.util2.TimeUtils

/** Whether [timeMillis] falls on today's date in the device's time zone. */
fun isToday(timeMillis: Long): Boolean = TimeUtils.isSameDay(timeMillis)
