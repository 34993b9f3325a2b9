/*
 * Serializable recommended tag with its feeds, usage count and ratio.
 */
package com.torvovio.line.android.contents.model;

import java.io.Serializable;
import java.util.List;

public class DiscoverTag implements Serializable {
    private int seq;
    private int usedCnt;
    private String title;
    private String content;
    private List<Feed> feeds;
    private int ratio;

    public String getContent() {
        return content;
    }

    public List<Feed> getFeeds() {
        return feeds;
    }

    public int getRatio() {
        return ratio;
    }

    /**
     * Falls back to content alone when title is null or empty; otherwise joins them, so title
     * "Summer" and content "beach" give "Summer #beach".
     */
    public String getRecommendedTagTitle() {
        if(title == null || title.isEmpty()) {
            return content;
        } else {
            return title + " #" + content;
        }
    }

    public int getSeq() {
        return seq;
    }

    /**
     * Builds a new Tag from seq, content and usedCnt on each call.
     */
    public Tag getTag()  { return new Tag(seq, content, usedCnt); }

    public int getUsedCnt() {
        return usedCnt;
    }
}
