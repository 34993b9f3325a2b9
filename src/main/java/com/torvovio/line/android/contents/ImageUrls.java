package com.torvovio.line.android.contents;

/**
 * Base URL of the FriendsBox images, taken from the state API's env data (url.pic_image). Image
 * paths in the list data are relative to it. Empty until a state response has been read.
 */
public final class ImageUrls {

    private static volatile String baseUrl = "";

    private ImageUrls() {
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url == null ? "" : url;
    }

    public static String getPicUrl() {
        return getBaseUrl();
    }

    public static void setPicUrl(String url) {
        setBaseUrl(url);
    }

    public static void setPicImageUrl(String url) {
        setBaseUrl(url);
    }
}
