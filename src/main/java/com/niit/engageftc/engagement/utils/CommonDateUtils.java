/*
 * Converts between date strings and dates, and builds the current date or day as text. Every
 * method creates its own SimpleDateFormat in the device's default locale and time zone. Each
 * catches exceptions, logs them and returns an empty string or null instead of throwing.
 * formattedDate relies on parseDate, which accepts either of two input patterns.
 */
package com.niit.engageftc.engagement.utils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonDateUtils {

    public static final String DATE_FORMAT2 = "yyyy-MM-dd";
    public static final String DATE_FORMAT_REQUIRED = "dd-MMM-yyyy";
    public static final String DATE_FORMAT_WITH_TIME = "dd-MMM-yyyy HH:mm aa";
    public static final String DAY_FORMAT = "EEE";
    public static final String NOTIFICATION_DATE = "dd MMM yyyy";


    private CommonDateUtils(){
    }

    /**
     * The input is parsed with parseDate and re-formatted as dd-MMM-yyyy. If no pattern matches,
     * parseDate returns null. Formatting null then throws, and the catch turns that into "".
     */
    public static String formattedDate(String dateToConvert){
        Date date;
        SimpleDateFormat sdf;
        try {
            sdf = new SimpleDateFormat(DATE_FORMAT_REQUIRED);
            date = parseDate(dateToConvert);
            return sdf.format(date);
        } catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
        return "";
    }


    // Tries every supported format in turn; a later successful parse overrides an earlier one.
    public static Date parseDate(String date) {
        String[] formats = new String[]{CommonDateUtils.DATE_FORMAT2, "dd/MM/yyyy" };
        Date dt = null;
        if (date != null) {
            for (String format : formats) {
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                try {
                    // A failed parse is logged but leaves dt unchanged. A string that matches only
                    // the first pattern therefore keeps that result.
                    dt = sdf.parse(date);
                } catch (ParseException e) {
                    CommonUtils.printStackTrace(e);
                }
            }
        }
        return dt;
    }


    /**
     * The result is in yyyy-MM-dd form, using the device's default time zone.
     */
    public static String getCurrentDate(){
        try {
            Date currentTime = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT2);
            return dateFormat.format(currentTime);
        }catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
        return "";

    }

    /**
     * EEE gives the short day name, whose text depends on the default locale.
     */
    public static String getCurrentDay(){
        try {
            Date currentTime = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat(DAY_FORMAT);
            return dateFormat.format(currentTime);
        }catch (Exception e) {
            CommonUtils.printStackTrace(e);
        }
        return "";

    }

    public static String getDateFromTimeStamp(long time) {
        Date date;
        SimpleDateFormat sdf;
        try {
            // The input is in seconds and is multiplied by 1000 to get milliseconds. For example,
            // 90 becomes 90000 before it is formatted as dd MMM yyyy.
            Timestamp stamp = new Timestamp(time * 1000);
            date = new Date(stamp.getTime());
            sdf = new SimpleDateFormat(NOTIFICATION_DATE);
            return sdf.format(date);
        }catch (Exception e){
            CommonUtils.printStackTrace(e);
            return  "";
        }

    }

}
