/*
 * Gson-mapped response whose `data` object holds one calendar per month under the keys "1" to
 * "12", each with mobile and PC images in black and white. `switchMonth` turns a two-digit month
 * string into the matching field; `getThisMonth` feeds it the device's current month and
 * `getSelectedMonth` a caller's choice. `getcalList` lists the two-digit codes of the months
 * present, in the same form `switchMonth` accepts.
 */
package com.torvovio.line.android.contents.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarResultData implements Serializable {

    /**
     * Unlike `CalendarListResultData`, `result` here is mapped as a String.
     */
    @SerializedName("result")
    String result;

    @SerializedName("errorCode")
    String errorCode;

    @SerializedName("message")
    String message;

    @SerializedName("data")
    CalendarListData CalendarList;

    public CalendarListData getCalendarList() {
        return CalendarList;
    }

    public class CalendarListData implements Serializable {

        /**
         * The JSON keys are unpadded, while `switchMonth` and `getcalList` use two-digit codes
         * from "01" to "12".
         */
        @SerializedName("1")
        CalendarData calendarJAN;

        @SerializedName("2")
        CalendarData calendarFEB;

        @SerializedName("3")
        CalendarData calendarMAR;

        @SerializedName("4")
        CalendarData calendarAPR;

        @SerializedName("5")
        CalendarData calendarMAY;

        @SerializedName("6")
        CalendarData calendarJUN;

        @SerializedName("7")
        CalendarData calendarJUL;

        @SerializedName("8")
        CalendarData calendarAUG;

        @SerializedName("9")
        CalendarData calendarSEP;

        @SerializedName("10")
        CalendarData calendarOCT;

        @SerializedName("11")
        CalendarData calendarNOV;

        @SerializedName("12")
        CalendarData calendarDEC;

        /**
         * Only exact two-digit strings select a month. Anything else, such as "1" or "13", falls
         * to the default and yields January. A null argument throws, as a Java string switch does
         * on null.
         */
        public CalendarData switchMonth(String month) {
            switch(month) {
                case "01": {return calendarJAN;}
                case "02": {return calendarFEB;}
                case "03": {return calendarMAR;}
                case "04": {return calendarAPR;}
                case "05": {return calendarMAY;}
                case "06": {return calendarJUN;}
                case "07": {return calendarJUL;}
                case "08": {return calendarAUG;}
                case "09": {return calendarSEP;}
                case "10": {return calendarOCT;}
                case "11": {return calendarNOV;}
                case "12": {return calendarDEC;}
                default: {return calendarJAN;}
            }
        }

        /**
         * Checks the twelve fields in calendar order. If only March and April are present, it
         * returns ["03", "04"]; with none present it returns an empty array, not null.
         */
        public String[] getcalList() {
            List<String> resultList = new ArrayList<String>();
            if(calendarJAN != null) {
                resultList.add("01");
            }

            if(calendarFEB != null) {
                resultList.add("02");
            }

            if(calendarMAR != null) {
                resultList.add("03");
            }

            if(calendarAPR != null) {
                resultList.add("04");
            }

            if(calendarMAY != null) {
                resultList.add("05");
            }

            if(calendarJUN != null) {
                resultList.add("06");
            }

            if(calendarJUL != null) {
                resultList.add("07");
            }

            if(calendarAUG != null) {
                resultList.add("08");
            }

            if(calendarSEP != null) {
                resultList.add("09");
            }

            if(calendarOCT != null) {
                resultList.add("10");
            }

            if(calendarNOV != null) {
                resultList.add("11");
            }

            if(calendarDEC != null) {
                resultList.add("12");
            }

            return resultList.toArray(new String[resultList.size()]);
        }

        /**
         * The current month always comes as two digits, so a named case always matches; the result
         * is still null when that month is absent from the data.
         */
        public CalendarData getThisMonth() {

            String month = getMonth();


            return switchMonth(month);
        }

        /**
         * Passes the argument through unchanged, so unrecognised input also falls back to January.
         */
        public CalendarData getSelectedMonth(String month) {



            return switchMonth(month);
        }

        private String getMonth() {
            Calendar now = Calendar.getInstance();
            // `MM` produces "01" to "12" from the default time zone's clock, which lines up with
            // the cases in `switchMonth`.
            SimpleDateFormat sdf = new SimpleDateFormat("MM");
            String month = sdf.format(now.getTime());



            return month;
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
