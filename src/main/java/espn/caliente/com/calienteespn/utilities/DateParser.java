/*
 * Turns timestamp strings from the feeds into Date objects, then into display text (hour, short
 * day, full date with weekday). It also offers small comparisons against the current time. Every
 * formatter calls parseDate first, and a flag chooses whether the input carries a zone offset. The
 * single-argument overloads fix that flag. SimpleDateFormat instances are built per call with the
 * default locale and time zone.
 */
package espn.caliente.com.calienteespn.utilities;

import android.annotation.SuppressLint;
import android.text.format.DateUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Helper class to parse and format dates
 */
public class DateParser {

    public static final int MINUTES_IN_DAY = 24 * 60;

    public static String getDateFormatedWithDayName(String date, boolean hasTimeZoneOffset) {

        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, dd MMMM, yyyy");
        Date dateParsed = parseDate(date, hasTimeZoneOffset);

        return dateFormat.format(dateParsed);
    }

    public static String getDateHour(String date) {
        // Defaults to no offset, unlike parseDate(String), which defaults to offset mode.
        return getDateHour(date, false);
    }

    public static Date parseDate(String date) {
        return parseDate(date, true);
    }

    @SuppressLint("SimpleDateFormat")
    public static String getDateHour(String date, boolean hasTimeZoneOffset) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        Date dateParsed = parseDate(date, hasTimeZoneOffset);
        return dateFormat.format(dateParsed);
    }

    @SuppressLint("SimpleDateFormat")
    public static Date parseDate(String date, boolean hasTimeZoneOffset) {
        // a trailing "Z" is turned into an explicit UTC offset for the offset pattern
        String offsetDate = date.replaceAll("Z$", "+0000");
        SimpleDateFormat dateFormat;
        try {
            if (hasTimeZoneOffset) {
                dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
                return dateFormat.parse(offsetDate);
            } else {
                dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                return dateFormat.parse(date);
            }
        } catch (Exception ex) {
            Log.i("Date parse", ex.getMessage());
            return null;
        }
    }

    public static String getDateFormatedWithDayName(String date) {
        return getDateFormatedWithDayName(date, false);
    }

    @SuppressLint("SimpleDateFormat")
    public static String getDateDay(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM, yyyy");
        // Always uses offset mode, so the input needs a zone offset or a trailing Z.
        Date dateParsed = parseDate(date, true);
        return dateFormat.format(dateParsed);
    }

    @SuppressLint("SimpleDateFormat")
    public static String getDateFormated(String date) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, h:mm a");
        Date dateParsed = parseDate(date, true);

        return dateFormat.format(dateParsed);
    }

    public static int getDifferenceInMinutes(Date outDated) {

        Date currentDate = new Date();
        // Positive when outDated is in the past. For example, 150000 ms ago gives 150 seconds,
        // then 2 minutes, truncated toward zero.
        long diffInMilli = currentDate.getTime() - outDated.getTime();

        long seconds = diffInMilli / 1000;
        int minutes = (int) (seconds / 60);
        return minutes;
    }

    public static boolean isSameDay(Date date, Date date2) {
        Calendar calendar = Calendar.getInstance(), calendar2 = Calendar.getInstance();
        calendar.setTime(date);
        calendar2.setTime(date2);
        // Compares year and day-of-year in the default time zone. Two instants a few minutes apart
        // across local midnight therefore count as different days.
        return calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(String date)
    {
        // Parses in offset mode, then checks the instant against the device's current day.
        return DateUtils.isToday(parseDate(date).getTime());
    }
}
