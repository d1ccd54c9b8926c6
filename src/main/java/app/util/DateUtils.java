/*
 * Date and duration helpers over epoch times in the default time zone. Formatting uses a new
 * SimpleDateFormat per call, and day boundaries are found by formatting to a date and parsing it
 * back. Relative-age text comes from string resources, and the recency checks are built on those
 * day boundaries. Several methods are plain aliases that forward to another.
 */
package app.util;

import android.content.Context;

import com.evbetor.app.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    /**
     * Example: a time 90 s ago with a 2-minute duration gives 90000 < 120000, which is true.
     */
    public static boolean isWithin(long time, int duration, TimeUnit timeUnit) {
        // time is in epoch millis; a future time counts as within for any non-negative duration.
        return (System.currentTimeMillis() - time) < timeUnit.toMillis(duration);
    }

    /**
     * Uses the default locale and time zone, as formatDate does.
     */
    public static String formatDateTime(long timeMillis) {
        return formatDate(timeMillis, "yyyy-MM-dd HH:mm:ss");
    }

    /** Same as formatDateTime(timeMillis): "yyyy-MM-dd HH:mm:ss". */
    public static String formatDatetime(long timeMillis) {
        return formatDateTime(timeMillis);
    }

    /** Same as formatDate(timeMillis, format). */
    public static String formatDatetime(long timeMillis, String format) {
        return formatDate(timeMillis, format);
    }

    /** A user (or install) counts as new while the time is recent, see isRecent. */
    public static boolean isFreshMan(long timeMillis) {
        return isRecent(timeMillis);
    }

    /** Same as isToday(time): the time falls on today's date. */
    public static boolean isSameDay(long time) {
        return isToday(time);
    }

    /**
     * A new formatter is created per call, so no formatter instance is shared between threads.
     */
    public static String formatDate(long timeMillis, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return dateFormat.format(new Date(timeMillis));
    }

    /**
     * Example: 90061 seconds gives "01 天 01 : 01 : 01".
     */
    public static String formatDuration(long time) {
        return formatDurationPattern(time, "%1$02d 天 %2$02d : %3$02d : %4$02d");
    }

    /**
     * time is in seconds, split into days, hours, minutes and seconds; 90061 gives 1 day,
     * 01:01:01.
     */
    public static String formatDurationPattern(long time, String pattern) {
        int days = 0;
        long hours = 0;
        long minutes = 0;
        long seconds = 0;

        // Each step peels off whole units. A negative time skips all of them and ends up wholly in
        // seconds.
        if (time >= 86400) {
            days = (int) (time / 86400);
            time = time - 86400 * days;
        }
        if (time >= 3600) {
            hours = time / 3600;
            time = time - 3600 * hours;
        }
        if (time >= 60) {
            minutes = time / 60;
            time = time - 60 * minutes;
        }

        seconds = time;

        // 11 is only the initial capacity; the builder grows for longer patterns.
        StringBuilder sb = new StringBuilder(11);
        Formatter fmt = new Formatter(sb).format(pattern, days, hours, minutes, seconds);
        String value = fmt.toString();
        fmt.close();
        return value;
    }

    /**
     * Example: noon on day D plus 24 h is noon on D+1, whose start is midnight on D+1. One
     * millisecond less is 23:59:59.999 on D.
     */
    public static long endOfDay(long time) {
        // The start of the next day minus one millisecond is the last millisecond of time's own
        // day.
        return startOfDay(time + 1000 * 60 * 60 * 24) - 1;
    }

    /**
     * 格式化相对时间
     *
     * @param time 时间 s单位
     */
    public static String formatRelativeTime(long time, Context context) {
        // time is in epoch seconds; anything under a minute old, or in the future, gives the
        // "latest" text.
        long currentTime = System.currentTimeMillis() - time * 1000L;
        // Integer division truncates at each step: 119 s is 1 minute, and 3 h 59 min is 3 hours.
        long seconds = currentTime / 1000;
        //latest
        if (seconds < 60) {
            return context.getString(R.string.comm_date_format_latest);
        }

        //minutes
        long minutes = seconds / 60;
        if (minutes < 60) {
            return String.format(context.getString(R.string.comm_date_format_minutes), minutes);
        }

        //hours
        long hours = seconds / 3600;
        if (hours < 24) {
            return String.format(context.getString(R.string.comm_date_format_hours), hours);
        }

        //days and weeks
        long days = hours / 24;
        // Up to 6 days prints as days, and 7 to 29 days as whole weeks, so 10 days gives 1 week.
        if (days < 7) {
            return String.format(context.getString(R.string.comm_date_format_days), days);
        } else if (days < 30) {
            return String.format(context.getString(R.string.comm_date_format_weeks), days / 7);
        }

        //months
        long months = days / 30;
        // Months are 30-day blocks, so 45 days gives 1 month.
        if (months < 12) {
            return String.format(context.getString(R.string.comm_date_format_months), months);
        }

        //years
        long years = months / 12;
        // A year is 12 such months, or 360 days, so 400 days gives 13 months and then 1 year.
        return String.format(context.getString(R.string.comm_date_format_years), years);
    }

    // 返回当天的0点

    /**
     * startDay of day
     *
     * @param time 时间戳
     * @return 当天0点的时间戳
     */
    public static long startOfDay(long time) {
        long timestamp = 0;
        // Day boundaries follow the default time zone; Locale.CHINA only fixes the date text
        // format.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Formatting drops the time of day, and parsing the date text back gives that day's
        // midnight in the default zone. For example, 15:30 on a day becomes 00:00 on the same day.
        String datetime = simpleDateFormat.format(new Date(time));

        try {
            timestamp = simpleDateFormat.parse(datetime).getTime();
        } catch (ParseException e) {
            // On a parse failure the result stays 0.
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * 判断是否是最近的。
     *
     * @param time 时间戳
     * @return 是否是最近的。
     */
    public static Boolean isRecent(long time) {
        // One day in milliseconds; 6 * days is 518,400,000, which fits in an int.
        int days = 86400000;
        // The window runs to the end of the sixth day after time's day, so a time at noon stays
        // recent for six and a half days.
        long millis = DateUtils.endOfDay(time) - time + 6 * days;
        // time + millis reduces to endOfDay(time) plus 6 days, so any future time also counts as
        // recent.
        return System.currentTimeMillis() < time + millis;
    }

    public static boolean isToday(long time) {
        // Compares year, month and day in the default time zone.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(time);
        // The stored time's fields are read before the same calendar is moved to now.
        int lastYear = calendar.get(Calendar.YEAR);
        int lastMonth = calendar.get(Calendar.MONTH);
        int lastDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.setTimeInMillis(System.currentTimeMillis());
        int currYear = calendar.get(Calendar.YEAR);
        int currMonth = calendar.get(Calendar.MONTH);
        int currDay = calendar.get(Calendar.DAY_OF_MONTH);
        return currYear == lastYear
                && currMonth == lastMonth
                && currDay == lastDay;
    }
}
