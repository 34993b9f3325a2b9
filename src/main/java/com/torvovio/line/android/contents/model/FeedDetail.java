/*
 * Serializable wrapper holding one Feed under the feedDetail field.
 */
package com.torvovio.line.android.contents.model;

import java.io.Serializable;

public class FeedDetail implements Serializable {
    private Feed feedDetail;

    public Feed getFeedDetail() {
        return feedDetail;
    }
}
