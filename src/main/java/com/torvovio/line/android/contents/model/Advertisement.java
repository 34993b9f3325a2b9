/*
 * Serializable ad record read through getters; Feed.isAdvertisement treats a present advertisement
 * with a non-zero seq as an ad.
 */
package com.torvovio.line.android.contents.model;

import java.io.Serializable;

public class Advertisement implements Serializable {
    private int seq;
    private String url;
    private String btnColor;
    private int feedSeq;

    public String getBtnColor() { return btnColor; }

    public int getFeedSeq() { return feedSeq; }

    public int getSeq() { return seq; }

    public String getUrl() { return url; }
}
