package app.ui.dialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String formatNow(String pattern) {
        return formatTime(currentTime(), pattern);
    }

    /** The weekday in Chinese, e.g. 星期一. */
    public static String formatWeekday(long millis) {
        return formatTime(millis, "EEEE");
    }

    /** Milliseconds of the time text read with pattern, 0 when it does not match. */
    public static long parseTime(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Number of days in the month (1-12) of the year. */
    public static int getMaxDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
