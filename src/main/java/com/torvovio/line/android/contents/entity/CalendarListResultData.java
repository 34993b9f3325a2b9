package com.torvovio.line.android.contents.entity;

import c.c.c.v.c_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of month entries, each keyed by yearMonth in "year-month" form.
 */
public class CalendarListResultData implements Serializable {

    @c_2("result")
    boolean result;

    @c_2("errorCode")
    String errorCode;

    @c_2("message")
    String message;

    @c_2("data")
    CalendarListData[] calendarList;

    public CalendarListData[] getCalendarList() {
        return calendarList;
    }

    /**
     * Case-insensitive match on yearMonth. Returns null when the list is empty or nothing matches.
     * An entry with a null yearMonth throws.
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

    /**
     * Returns the entry at index 1 by position, not by date. Returns null when there are fewer
     * than two entries or that entry is null.
     */
    public CalendarData getThisMonthData() {

        if (calendarList == null || calendarList.length == 0) {
            return null;
        }

        if (calendarList.length < 2 || calendarList[1] == null) {
            return null;
        }

        return calendarList[1].getValue();
    }

    /**
     * Formats each month that has a value as "year / MM". The part after the first '-' must parse
     * as an int and is zero-padded, so "…-5" becomes "… / 05". yearMonth must contain '-'.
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
     * Uses the same filter and order as getcalList, so index i in both arrays refers to the same
     * month.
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

        @c_2("yearMonth")
        String yearMonth;

        @c_2("value")
        CalendarData value;

        public CalendarData getValue() {
            return value;
        }

        public String getYearMonth() {
            return yearMonth;
        }
    }

    public class CalendarData implements Serializable {

        @c_2("MOBILE")
        CalendarDeviceData calendarMobileData;

        @c_2("PC")
        CalendarDeviceData calendarPCData;

        public CalendarDeviceData getCalendarMobileData() {
            return calendarMobileData;
        }

        public CalendarDeviceData getCalendarPCData() {
            return calendarPCData;
        }
    }

    public class CalendarDeviceData implements Serializable {

        @c_2("BLACK")
        CalendarImageData calendarBlack;

        @c_2("WHITE")
        CalendarImageData calendarWhite;

        public CalendarImageData getCalendarBlack() {
            return calendarBlack;
        }

        public CalendarImageData getCalendarWhite() {
            return calendarWhite;
        }
    }

    public class CalendarImageData implements Serializable {

        @c_2("url")
        String url;

        @c_2("imageHeight")
        int imageHeight;

        @c_2("imageWidth")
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
