/*
 * Compares a timestamp with the current time by year and day of year, both read from Calendar in
 * the default time zone.
 */
package app.util2

import java.util.Calendar

object TimeUtils {

    /** Whether [timeMillis] falls on today's date in the device's time zone. */
    fun isSameDay(timeMillis: Long): Boolean {
        val then = Calendar.getInstance().apply { timeInMillis = timeMillis }
        val now = Calendar.getInstance()
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
            then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }
}
