/*
 * Gson-mapped response whose `data` is an ordered array of calendar entries, each a year-month
 * string paired with mobile and PC images in black and white variants. The helpers find an entry
 * by month, take the entry at index 1, or list the months that carry a value, both as display
 * labels and as raw strings.
 */
package com.torvovio.line.android.contents.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CalendarListResultData implements Serializable {

    @SerializedName("result")
    boolean result;

    @SerializedName("errorCode")
    String errorCode;

    @SerializedName("message")
    String message;

    /**
     * Kept in the server's order; `getThisMonthData` depends on position, not on `yearMonth`.
     */
    @SerializedName("data")
    CalendarListData[] calendarList;

    public CalendarListData[] getCalendarList() {
        return calendarList;
    }

    /**
     * Compares ignoring case and returns the first matching entry's value. It returns null for a
     * missing or empty list or when nothing matches.
     */
    public CalendarData getThisMonth(String month) {

        if (calendarList == null || calendarList.length == 0) {
            return null;
        }

        for (CalendarListData cld : calendarList) {
            if (cld.getYearMonth().equalsIgnoreCase(month)) {
                return cld.getValue();
            }
        }

        return null;
    }

    public CalendarData getThisMonthData() {

        if (calendarList == null || calendarList.length == 0) {
            return null;
        }

        // Returns whatever sits second, whatever its `yearMonth`. With three entries that is the
        // middle one; with one entry, or a null second slot, it returns null.
        if (calendarList.length < 2 || calendarList[1] == null) {
            return null;
        }

        return calendarList[1].getValue();
    }

    /**
     * Entries with a null value are skipped. The month part after `-` is parsed as an int and
     * zero-padded, so `year-3` becomes `year / 03`. A string without `-` makes `substring` throw,
     * and a non-numeric month makes `parseInt` throw.
     */
    public String[] getcalList() {

        if (calendarList == null || calendarList.length == 0) {
            return null;
        }

        List<String> resultList = new ArrayList<String>();

        for (int i = 0; i < calendarList.length; i++) {
            if(calendarList[i].getValue() != null) {
                String calMonth = calendarList[i].getYearMonth();
                String stringYear = calMonth.substring(0, calMonth.indexOf('-'));
                Integer intMonth = Integer.parseInt(calMonth.substring(calMonth.indexOf('-') + 1, calMonth.length()));
                resultList.add(stringYear + " / " + String.format("%02d", intMonth));
            }
        }

        return resultList.toArray(new String[resultList.size()]);
    }

    /**
     * Applies the same null-value filter as `getcalList`, so position i here is the raw
     * `yearMonth` behind label i there.
     */
    public String[] getcalRealList() {

        if (calendarList == null || calendarList.length == 0) {
            return null;
        }

        List<String> resultList = new ArrayList<String>();

        for (int i = 0; i < calendarList.length; i++) {
            if(calendarList[i].getValue() != null) {
                resultList.add(calendarList[i].getYearMonth());
            }
        }

        return resultList.toArray(new String[resultList.size()]);
    }

    public class CalendarListData implements Serializable {

        @SerializedName("yearMonth")
        String yearMonth;

        @SerializedName("value")
        CalendarData value;

        public CalendarData getValue() {
            return value;
        }

        public String getYearMonth() {
            return yearMonth;
        }
    }

    public class CalendarData implements Serializable {

        @SerializedName("MOBILE")
        CalendarDeviceData calendarMobileData;

        @SerializedName("PC")
        CalendarDeviceData calendarPCData;

        public CalendarDeviceData getCalendarMobileData() {
            return calendarMobileData;
        }

        public CalendarDeviceData getCalendarPCData() {
            return calendarPCData;
        }
    }

    public class CalendarDeviceData implements Serializable {

        @SerializedName("BLACK")
        CalendarImageData calendarBlack;

        @SerializedName("WHITE")
        CalendarImageData calendarWhite;

        public CalendarImageData getCalendarBlack() {
            return calendarBlack;
        }

        public CalendarImageData getCalendarWhite() {
            return calendarWhite;
        }
    }

    public class CalendarImageData implements Serializable {

        @SerializedName("url")
        String url;

        @SerializedName("imageHeight")
        int imageHeight;

        @SerializedName("imageWidth")
        int imageWidth;

        public int getImageHeight() {
            return imageHeight;
        }

        public int getImageWidth() {
            return imageWidth;
        }

        public String getUrl() {
            return url;
        }
    }
}
