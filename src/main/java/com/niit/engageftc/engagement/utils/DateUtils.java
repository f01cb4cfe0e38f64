/*
 * Formats and parses dates with SimpleDateFormat objects created on each call, so no formatter is
 * shared between threads. Parse and format failures are mostly caught, reported through
 * CommonUtils.printStackTrace, and turned into empty strings or false. Some methods take epoch
 * seconds and others milliseconds, so check the unit before calling.
 */
package com.niit.engageftc.engagement.utils;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtils {


    private DateUtils() {
        // empty private constructor
    }

    /**
     * Parses the input with parseDate and re-renders it as dd-MMM-yyyy with month names in the
     * default locale. If parsing or formatting throws, the result is "".
     */
    public static String formattedDate(String inputDate) {
        String requiredFormat = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_REQUIRED);
            requiredFormat = dateFormat.format(parseDate(inputDate));
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }

        return requiredFormat;
    }

    /**
     * A  Constant which carries date format <code>dd-MMM-yyyy hh:mm aa</code>
     */
    public static final String DATE_FORMAT_WITH_TIME = "dd-MMM-yyyy hh:mm aa";
    /**
     * A Constant which carries date format <code>dd-MMM-yyyy</code>
     */
    public static final String DATE_FORMAT_REQUIRED = "dd-MMM-yyyy";
    /**
     * A Constant which carries notification date format <code>dd MMM yyyy</code>
     */
    public static final String NOTIFICATION_DATE = "dd MMM yyyy";

    /**
     * Expiry pattern read by isRangeValid. The text is always interpreted in GMT there.
     */
    public static final String EXPIRY_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * parse the date from String, return parsed date
     *
     * @param strDate <code>String</code>
     * @return <code>Date</code>
     */
    public static Date parseDate(String strDate) {
        // Both patterns are tried in order, and a later successful parse replaces an earlier
        // result. The result is null when the input is null or neither pattern parses.
        String[] formats = new String[]{"yyyy-MM-dd", "dd/MM/yyyy"};
        Date dFinal = null;
        if (strDate != null) {
            for (String format : formats) {
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                try {
                    dFinal = sdf.parse(strDate);
                } catch (ParseException e) {
                }
            }
        }
        return dFinal;
    }

    public static String getCurrentDateTime() {

        String requiredFormat = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_WITH_TIME);
            Date currentDate = new Date();
            requiredFormat = dateFormat.format(currentDate);
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }

        return requiredFormat;
    }

    /**
     * return date in String format from given time in seconds
     *
     * @param time - time in seconds (epoch time)
     */
    public static String getDateFromTimeStamp(long time) {
        // Takes epoch seconds and multiplies by 1000 before building the Timestamp. For example,
        // 86400 becomes 86,400,000 ms, which is exactly one day after the epoch. The output is
        // formatted in the default time zone.
        String requiredFormat = "";
        try {
            Timestamp stamp = new Timestamp(time * 1000);
            Date date = new Date(stamp.getTime());
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
            requiredFormat = dateFormat.format(date);
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }

        return requiredFormat;
    }

    /**
     * Unlike getDateFromTimeStamp, this takes milliseconds directly. It returns the two-digit day
     * of month in the default time zone, with English digits forced by the locale.
     */
    public static String getDayOfMonth(long time) {
        String requiredFormat = "";
        try {
            Timestamp stamp = new Timestamp(time);
            Date date = new Date(stamp.getTime());
            DateFormat formatter = new SimpleDateFormat("dd", Locale.ENGLISH);
            formatter.setTimeZone(TimeZone.getDefault());
            requiredFormat = formatter.format(date);
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }

        return requiredFormat;
    }

    /**
     * True only when the GMT-interpreted end time is strictly later than now. An unparseable or
     * null end date is reported and gives false.
     */
    public static boolean isRangeValid(String endDate) {
        try {
            DateFormat formatter = new SimpleDateFormat(EXPIRY_DATE_FORMAT, Locale.ENGLISH);
            TimeZone timeZone = TimeZone.getTimeZone("GMT");
            formatter.setTimeZone(timeZone);
            long endTimeInMillies = formatter.parse(endDate).getTime();
            long currentTimeInMillies = System.currentTimeMillis();
            // return true only if the current date and time is before the expiry time
            return endTimeInMillies > currentTimeInMillies;
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
        return false;

    }


    /**
     * Epoch milliseconds do not depend on time zone, so the value returned equals
     * System.currentTimeMillis() at the call. The formatter and GMT calendar do not change it.
     */
    public static long getUTCTimeStamp() {

        Calendar mCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        mCal.setTimeInMillis(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        dateFormat.setCalendar(mCal);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return dateFormat.getCalendar().getTimeInMillis();
    }

    /**
     * TimeUnit.convert truncates toward zero. For example, 5,400,000 ms gives 1 hour, and
     * -5,400,000 ms (end before start) gives -1.
     */
    public static long getHoursDifferenceFromTimestamp(long startTimestamp, long endTimeStemp) {
        long diff = endTimeStemp - startTimestamp;
        return TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS);
    }
}
