/*
 * Wrapper holding one Feed, returned by getFeed.
 */
package com.torvovio.line.android.contents.model;

public class FeedData {
    private Feed feed;

    public Feed getFeed() {
        return feed;
    }
}
